import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Tournament is a generic class used to model all sorts of sporting tournaments.
 */
public class Tournament implements Serializable {
	/**
	 * Serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Nested class for representing matchups in tournaments
	 */
	@SuppressWarnings("WeakerAccess")
	public static class MatchupNode implements Serializable {
		/**
		 * Serial version identifier.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The result of the matchup.
		 */
		Matchup matchup;
		/**
		 * The matchup which the home participant won to reach the current matchup.
		 */
		MatchupNode homesPrev;
		/**
		 * The matchup which the visitor participant won to reach the current matchup.
		 */
		MatchupNode visitorsPrev;

		/**
		 * Constructs a matchup node
		 *
		 * @param matchup the matchup result of the node
		 * @param visitorsPrev the matchup which the visitor participant won to reach the current matchup
		 * @param homesPrev the matchup which the home participant won to reach the current matchup
		 */
		MatchupNode(Matchup matchup, MatchupNode visitorsPrev, MatchupNode homesPrev) {
			this.matchup = matchup;
			this.visitorsPrev = visitorsPrev;
			this.homesPrev = homesPrev;
		}

		/**
		 * Gets node's matchup.
		 *
		 * @return the matchup of the node.
		 */
		Matchup getMatchup() {
			return matchup;
		}

		/**
		 * Gets the previous matchup of the given participant, using the participant's name.
		 *
		 * @param name the participant's name
		 *
		 * @return the visitor participant's previous matchup if the name matches the visitor participant's;
		 *         the home participant's one if it matches the home participant's; null if none of the participants
		 *         are associated with the given name
		 */
		Matchup getPrevious(String name) {
			// Home is checked first, so if both sides share the name, the home path is followed. A
			// null name throws NullPointerException.
			if (name.equals(matchup.getName(Participant.HOME))) {
				if (homesPrev == null)
					return null;
				else
					return homesPrev.matchup;
			} else if (name.equals(matchup.getName(Participant.VISITOR))) {
				if (visitorsPrev == null)
					return null;
				else
					return visitorsPrev.matchup;
			} else
				return null;
		}
	}

	/**
	 * The text description of the tournament.
	 */
	private String description;

	/**
	 * All the {@link Matchup} objects in the final round.
	 */
	private Matchup[] finalRound;

	/**
	 * A map that links together all of the tourney's matches.
	 */
	private HashMap<Matchup, MatchupNode> map;

	/**
	 * Constructs a Tournament instance.
	 *
	 * @param description The description of the tournament.
	 */
	public Tournament(String description) {
		this.description = description;
		map = new HashMap<>();
	}

	/**
	 * Adds a matchup node to the tournament.
	 *
	 * @param node the node.
	 */
	public void add(MatchupNode node) {
		// Keyed by Matchup identity, so later lookups must pass this same instance. Adding a
		// second node for the same matchup replaces the first.
		map.put(node.matchup, node);
	}

	/**
	 * Gets the tournament's description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Get the final round matchups.
	 *
	 * @return an array containing the Matchup objects that when
	 * written are the final round of the tournament.
	 */
	public Matchup[] getFinalMatchups() {
		// Null until setFinalRound is called. The stored array itself is returned.
		return finalRound;
	}

	/**
	 * Constructs an iterator that iterates over the progression of a participant
	 * from a given matchup until the first matchup.
	 *
	 * @param startingMatchup the final matchup that the iterator will start iterating from
	 * @param name the name of the participant iterated
	 *
	 * @return an iterator over the matchups in which the participant appears
	 */
	public Iterator<Matchup> iterator(Matchup startingMatchup, String name) {
		LinkedList<Matchup> results = new LinkedList<>();
		// A null name, a null matchup, or a name absent from startingMatchup yields an empty
		// iterator.
		if (startingMatchup != null && name != null && (name.equals(startingMatchup.getName(Participant.VISITOR)) || name.equals(startingMatchup.getName(Participant.HOME)))) {
			Matchup next = startingMatchup;
			do {
				// Prepending makes iteration run earliest first. Walking final F, then semifinal
				// S, then quarterfinal Q yields Q, S, F.
				results.addFirst(next);
				next = previous(next, name);
			} while (next != null);
		}
		return results.iterator();
	}

	/**
	 * Gets the previous matchup of the given participant, using the participant's name from a given matchup.
	 *
	 * @param matchup the matchup for which the previous matchup is being sought
	 * @param name the participant's name
	 *
	 * @return the given matchup's visitor participant's previous matchup if the name matches the visitor participant's;
	 *         the home participant's one if it matches the home participant's; null if none of the participants
	 *         are associated with the given name
	 */
	public Matchup previous(Matchup matchup, String name) {
		// A matchup that was never added has no node, so it has no predecessor.
		MatchupNode node = map.get(matchup);
		if (node == null)
			return null;
		else
			return node.getPrevious(name);
	}

	/**
	 * Sets the final matchups of the tournament.
	 *
	 * @param finalMatchups the matchups in the championship round
	 */
	public void setFinalRound(Matchup... finalMatchups) {
		// Keeps the caller's array. With no arguments it is empty.
		finalRound = finalMatchups;
	}

	/**
	 * Creates a tournament instance from a serialized file.
	 *
	 * @param fileName the name of the file from which the tournament is read.
	 *
	 * @return the Tournament instance written in the file
	 *
	 * @throws ClassNotFoundException when the class of the stored object cannot be found
	 * @throws java.io.IOException when the file cannot be read
	 */
	public static Tournament read(String fileName) throws ClassNotFoundException, IOException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
		// Must be installed before readObject. Every class in the stream then passes through
		// checkClass.
		in.setObjectInputFilter(Tournament::checkClass);
		Tournament t = (Tournament) in.readObject();
		in.close();
		return t;
	}

	/**
	 * Accepts only the classes that make up a serialized tournament.
	 *
	 * @param info the information about the class being read
	 *
	 * @return the filter decision for that class
	 */
	private static ObjectInputFilter.Status checkClass(ObjectInputFilter.FilterInfo info) {
		Class<?> c = info.serialClass();
		// Checks that test only limits such as depth carry no class, so they are left undecided.
		if (c == null)
			return ObjectInputFilter.Status.UNDECIDED;
		// Arrays are judged by their element type, so Matchup[] and int[] pass exactly when their
		// components do.
		while (c.isArray())
			c = c.getComponentType();
		// Any new field type in the serialized classes must be added here, or reading fails with
		// InvalidClassException.
		if (c.isPrimitive() || c == String.class || c == HashMap.class || c == Map.Entry.class
				|| Tournament.class.isAssignableFrom(c)
				|| MatchupNode.class.isAssignableFrom(c)
				|| Matchup.class.isAssignableFrom(c))
			return ObjectInputFilter.Status.ALLOWED;
		return ObjectInputFilter.Status.REJECTED;
	}
}

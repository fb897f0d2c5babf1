import java.io.Serializable;

/**
 * Matchup is a class used to represent the result of a single matchup in a tourney.
 */
@SuppressWarnings("WeakerAccess")
public class Matchup implements Serializable {

	/**
	 * Serial version identifier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The names of the visitor and home participants, respectively.
	 */
	private String[] names;
	/**
	 * The final scores of the visitor and home participants, respectively.
	 */
	private int[] scores;

	/**
	 * Constructs a matchup from its parameters.
	 *
	 * @param visitorName the name of the visitor participant
	 * @param homeName the name of the home participant
	 * @param visitorScore the final score of the visitor participant
	 * @param homeScore the final score of the home participant
	 */
	public Matchup(String visitorName, String homeName, int visitorScore, int homeScore) {
		// Both arrays are indexed by Participant ordinal, VISITOR at 0 and HOME at 1. Equality is
		// not overridden, so two matchups with equal fields are still distinct map keys.
		names = new String[2];
		names[Participant.VISITOR.ordinal()] = visitorName;
		names[Participant.HOME.ordinal()] = homeName;
		scores = new int[2];
		scores[Participant.VISITOR.ordinal()] = visitorScore;
		scores[Participant.HOME.ordinal()] = homeScore;
	}

	/**
	 * Returns the participant name for either the visitor or home participant
	 *
	 * @param p the participant, visitor or home
	 *
	 * @return the participant's name
	 */
	public String getName(Participant p) {
		// A null participant throws NullPointerException.
		return names[p.ordinal()];
	}

	/**
	 * Returns the final score for either the visitor or home participant.
	 *
	 * @param p the participant, visitor or home
	 *
	 * @return the participant's score
	 */
	public int getScore(Participant p) {
		return scores[p.ordinal()];
	}

	@Override
	public String toString() {
		// For example "Lions vs. Tigers (3 - 1)": the visitor's name and score always come first.
		return String.format("%s vs. %s (%d - %d)",
				getName(Participant.VISITOR),
				getName(Participant.HOME),
				getScore(Participant.VISITOR),
				getScore(Participant.HOME)
		);
	}
}

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Iterator;

/**
 * TournamentExample builds a four-participant single-elimination tournament,
 * saves it to a file, reads it back and prints each finalist's path.
 */
public class TournamentExample {

	/**
	 * Runs the example.
	 *
	 * @param args the name of the file to which the tournament is written
	 *
	 * @throws IOException when the file cannot be written or read
	 * @throws ClassNotFoundException when the class of the stored object cannot be found
	 */
	public static void main(String[] args) throws IOException, ClassNotFoundException {
		// Arguments run visitor, home, then their scores, so the visitor Lions win this semi-final
		// 3 to 1.
		Matchup semi1 = new Matchup("Lions", "Tigers", 3, 1);
		Matchup semi2 = new Matchup("Bears", "Wolves", 0, 2);
		// Both names are the semi-final winners, so each finalist's path reaches back to its
		// semi-final.
		Matchup championship = new Matchup("Lions", "Wolves", 4, 5);
		// Null children mark a first-round matchup, where a path ends.
		Tournament.MatchupNode semi1Node = new Tournament.MatchupNode(semi1, null, null);
		Tournament.MatchupNode semi2Node = new Tournament.MatchupNode(semi2, null, null);
		SingleEliminationTournament bracket = new SingleEliminationTournament("City Cup 2026");
		bracket.add(semi1Node);
		bracket.add(semi2Node);
		bracket.add(new Tournament.MatchupNode(championship, semi1Node, semi2Node));
		bracket.setFinalRound(championship);

		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[0]))) {
			out.writeObject(bracket);
		}
		SingleEliminationTournament read = SingleEliminationTournament.read(args[0]);
		// Paths must start from the read tournament's own matchup, because an equal new matchup
		// has no earlier rounds.
		Matchup finalMatchup = read.getFinalMatchup();
		System.out.println(read.getDescription());
		System.out.println("Championship: " + finalMatchup);
		for (Participant p : Participant.values()) {
			String name = finalMatchup.getName(p);
			System.out.println("Path of " + name + ":");
			Iterator<Matchup> path = read.iterator(finalMatchup, name);
			while (path.hasNext())
				System.out.println("  " + path.next());
		}
	}
}

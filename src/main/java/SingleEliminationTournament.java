import java.io.IOException;

/**
 * SingleEliminationTournament is a subclass of Tournament with a method
 * to get the final matchup.
 */
public class SingleEliminationTournament extends Tournament {

	private static final long serialVersionUID = 1L;

	/**
	 * @param description the description of the tournament.
	 */
	public SingleEliminationTournament(String description) {
		super(description);
	}

	/**
	 * Returns the championship game matchup.
	 *
	 * @return the Matchup of the championship game
	 */
	@SuppressWarnings("WeakerAccess")
	public Matchup getFinalMatchup() {
		// Requires setFinalRound to have been called with at least one matchup. Otherwise this
		// throws NullPointerException or ArrayIndexOutOfBoundsException.
		return getFinalMatchups()[0];
	}

	/**
	 * Creates a SingleEliminationTournament instance from a serialized file.
	 *
	 * @param fileName the name of the file from which the tournament is read.
	 *
	 * @return the SingleEliminationTournament instance written in the file
	 *
	 * @throws IOException when the file cannot be read
	 * @throws java.lang.ClassNotFoundException when the class of the stored
	 *         object cannot be found
	 */
	public static SingleEliminationTournament read(String fileName)
			throws ClassNotFoundException, IOException {
		// Throws ClassCastException if the file holds a different Tournament type.
		return (SingleEliminationTournament) Tournament.read(fileName);
	}
}

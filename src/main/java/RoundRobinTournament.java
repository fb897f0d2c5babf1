import java.io.IOException;

/**
 * RoundRobinTournament is a sub-class of Tournament used to model tourneys where
 * all participants face each other exactly once.
 */
public class RoundRobinTournament extends Tournament {

	/**
	 * Changing this makes previously written files fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param description the description of the tournament.
	 */
	public RoundRobinTournament(String description) {
		super(description);
	}

	/**
	 * Creates a RoundRobinTournament instance from a serialized file.
	 *
	 * @param fileName the name of the file from which the tournament is read.
	 *
	 * @return the RoundRobinTournament instance written in the file
	 *
	 * @throws java.io.IOException when the file cannot be read
	 * @throws java.lang.ClassNotFoundException when the class of the stored
	 *         object cannot be found
	 */
	public static RoundRobinTournament read(String fileName)
			throws ClassNotFoundException, IOException {
		// Throws ClassCastException if the file holds a different Tournament type.
		return (RoundRobinTournament) Tournament.read(fileName);
	}
}

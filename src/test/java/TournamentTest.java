import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the jobs the library offers, through its classes as a caller uses them.
 */
class TournamentTest {

	/**
	 * The first semi-final, won by the visitor.
	 */
	private final Matchup semi1 = new Matchup("Lions", "Tigers", 3, 1);
	/**
	 * The second semi-final, won by the home participant.
	 */
	private final Matchup semi2 = new Matchup("Bears", "Wolves", 0, 2);
	/**
	 * The championship between the two semi-final winners.
	 */
	private final Matchup championship = new Matchup("Lions", "Wolves", 4, 5);
	/**
	 * A bracket of the two semi-finals and the championship.
	 */
	private final SingleEliminationTournament bracket = new SingleEliminationTournament("City Cup");

	/**
	 * A temporary folder for the files written by the tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Links the semi-finals to the championship and sets the final round.
	 */
	TournamentTest() {
		Tournament.MatchupNode semi1Node = new Tournament.MatchupNode(semi1, null, null);
		Tournament.MatchupNode semi2Node = new Tournament.MatchupNode(semi2, null, null);
		bracket.add(semi1Node);
		bracket.add(semi2Node);
		// The championship's children are the semi-finals, and previous picks the one its named
		// participant played.
		bracket.add(new Tournament.MatchupNode(championship, semi1Node, semi2Node));
		bracket.setFinalRound(championship);
	}

	/**
	 * Collects what an iterator gives into a list.
	 *
	 * @param it the iterator
	 *
	 * @return the matchups in the order the iterator gives them
	 */
	private static List<Matchup> list(Iterator<Matchup> it) {
		List<Matchup> result = new ArrayList<>();
		// This drains the iterator, so it gives nothing afterwards.
		it.forEachRemaining(result::add);
		return result;
	}

	/**
	 * Writes an object to a new file in the temporary folder.
	 *
	 * @param o the object to write
	 *
	 * @return the name of the file
	 *
	 * @throws IOException when the file cannot be written
	 */
	private String write(Object o) throws IOException {
		// Every call uses the same name, so a second write in one test replaces the first.
		String fileName = dir.resolve("saved.ser").toString();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
			out.writeObject(o);
		}
		return fileName;
	}

	/**
	 * A matchup reads visitor first, and each participant's other is its opposite.
	 */
	@Test
	void matchupReadsVisitorFirst() {
		// The visitor and its score come first, then the home participant and its score.
		assertEquals("Lions vs. Tigers (3 - 1)", semi1.toString());
		assertEquals(Participant.HOME, Participant.VISITOR.other());
		assertEquals(Participant.VISITOR, Participant.HOME.other());
	}

	/**
	 * The final round set is what the tournament gives back.
	 */
	@Test
	void finalRoundIsKept() {
		// The same object comes back, not a copy.
		assertSame(championship, bracket.getFinalMatchup());
		RoundRobinTournament league = new RoundRobinTournament("League");
		league.setFinalRound(semi1, semi2);
		// A round robin can end with several matchups, kept in the order given.
		assertArrayEquals(new Matchup[] { semi1, semi2 }, league.getFinalMatchups());
	}

	/**
	 * Each finalist's path runs from its semi-final to the championship.
	 */
	@Test
	void pathRunsFromEarliestMatchup() {
		// Paths run from the earliest round and end at the starting matchup.
		assertEquals(List.of(semi1, championship), list(bracket.iterator(championship, "Lions")));
		assertEquals(List.of(semi2, championship), list(bracket.iterator(championship, "Wolves")));
		assertSame(semi1, bracket.previous(championship, "Lions"));
		assertSame(semi2, bracket.previous(championship, "Wolves"));
	}

	/**
	 * A name not in the starting matchup, or a null matchup or name, gives an empty path;
	 * a first-round matchup or one never added has no previous one.
	 */
	@Test
	void pathEndsWhereThereIsNoEarlierMatchup() {
		// Tigers lost their semi-final and are not in the championship.
		assertFalse(bracket.iterator(championship, "Tigers").hasNext());
		assertFalse(bracket.iterator(null, "Lions").hasNext());
		assertFalse(bracket.iterator(championship, null).hasNext());
		assertNull(bracket.previous(semi1, "Lions"));
		// This matchup is equal in content but was never added, so it is not found.
		assertNull(bracket.previous(new Matchup("Lions", "Wolves", 4, 5), "Lions"));
	}

	/**
	 * A saved bracket reads back with its description, championship and paths.
	 *
	 * @throws Exception when the bracket cannot be written or read
	 */
	@Test
	void savedTournamentReadsBack() throws Exception {
		SingleEliminationTournament read = SingleEliminationTournament.read(write(bracket));
		assertEquals("City Cup", read.getDescription());
		Matchup finalMatchup = read.getFinalMatchup();
		// Reading gives new objects, so matchups are compared by their text.
		assertEquals(championship.toString(), finalMatchup.toString());
		List<Matchup> path = list(read.iterator(finalMatchup, "Wolves"));
		// The path holds the semi-final and the championship.
		assertEquals(2, path.size());
		assertEquals(semi2.toString(), path.get(0).toString());
	}

	/**
	 * A file holding another class is refused, and a missing file cannot be read.
	 *
	 * @throws Exception when the other class cannot be written
	 */
	@Test
	void readRefusesOtherClassesAndMissingFiles() throws Exception {
		// A list can be serialized but is not a tournament.
		String other = write(new ArrayList<>(List.of("Lions")));
		assertThrows(InvalidClassException.class, () -> Tournament.read(other));
		// No file with this name has been written.
		assertThrows(IOException.class, () -> Tournament.read(dir.resolve("missing.ser").toString()));
	}
}

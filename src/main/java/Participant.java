/**
 * Specifies whether a participant in a sporting event is the visiting team
 * or the home team.
 */
public enum Participant {
	/**
	 * Order matters: Matchup uses these ordinals as indexes into its two-element arrays, and those
	 * arrays are what get serialized.
	 */
	VISITOR, HOME;

	/**
	 * Gets the opposite type of participant.
	 *
	 * @return Participant.HOME if {@code this} is Participant.VISITOR and
	 * Participant.VISITOR if {@code this} is Participant.HOME
	 */
	public Participant other() {
		if (this == Participant.HOME)
			return Participant.VISITOR;
		else
			return Participant.HOME;
	}
}

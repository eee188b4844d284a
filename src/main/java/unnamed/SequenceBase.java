/*
 * Package-private subclass of SequenceFunctions that adds no members.
 */
package unnamed;

class SequenceBase extends SequenceFunctions {
}

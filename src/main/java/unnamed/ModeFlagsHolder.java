/*
 * Sets the inherited type flags: the normal phase gets TYPE_DEFAULT alone, and any other phase
 * also gets TYPE_ALTERNATE.
 */
package unnamed;

public class ModeFlagsHolder extends ModeConfig {

  public ModeFlagsHolder(PipelinePhase phase) {

    if (phase == PipelinePhase.normal) {
      this.type = TYPE_DEFAULT;
    } else {
      this.type = TYPE_DEFAULT | TYPE_ALTERNATE;
    }
  }
}

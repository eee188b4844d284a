package unnamed;

/**
 * The upload agent's statistics; AgentManager creates and hands it out, nothing here reads it yet.
 */
public class AgentStatistics {
}

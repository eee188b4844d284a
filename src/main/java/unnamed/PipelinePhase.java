/*
 * Pipeline phase names; their declaration order fixes each ordinal and the order of values().
 */
package unnamed;

public enum PipelinePhase {
    begin,
    beginNormal,
    normal,
    recv,
    send,
    collect,
    end,
}

/*
 * Writes the agent key, audio config, project and unique id into the base before delegating
 * serialization.
 */
package unnamed;

/**
 * 序列化前先写入各字段。
 */
public class ByteSnapshot extends ByteSnapshotBase {
  @Override
  public byte[] toByteArray() {
    putAgentKey(this.agentKey);
    putAudioConfig(audioConfig);
    putProject(project);
    putUniqueId(uniqueId);
    return super.toByteArray();
  }
}

/*
 * Render task whose engine handle is created on demand with a chosen ThreadMode and shared-context
 * flag. ensureCreated creates and registers the handle only while it is still zero; release hands
 * it back to the engine, and setRenderThread moves it to another thread mode.
 */
package unnamed;

/**
 * Task that is created lazily on the engine and bound to a thread mode.
 */
public class RenderThreadTask extends RenderTask {
	private boolean useSharedContext;
	ThreadMode thread;

	public RenderThreadTask(RenderEngine cabinet, String name, boolean useSharedContext) {
		this(cabinet, name, useSharedContext, ThreadMode.RenderThread);
	}

	public RenderThreadTask(RenderEngine cabinet, String name, boolean useSharedContext, ThreadMode thread) {
		super(cabinet, name);
		this.useSharedContext = useSharedContext;
		this.thread=thread;
	}

	@Override
	public boolean ensureCreated() {
		// Skipping creation once the handle is non-zero makes repeated calls safe; without an
		// engine it only reports the current handle.
		if (engine != null && !ValidationUtils.isNonZero(handle)) {
			handle = engine.createTask(name, useSharedContext, thread);
			engine.registerTask(handle);
		}
		return ValidationUtils.isNonZero(handle);
	}

	@Override
	public void release()
	{
		if(engine!=null)
		{
			engine.releaseTask(handle);
		}

	}

	public void setRenderThread(ThreadMode thread)
	{
		if(engine!=null)
		{
			engine.setTaskThread(handle,thread);
		}
	}
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长按监听器
 */
public class LongPressTouchListener implements View.OnTouchListener
{
	private String id;

	/**
	 * 所属的回调器
	 */
	private ApiCallback4 jsBridge;

	private int type;

	/**
	 * 能否响应触摸事件
	 */
	private boolean enabled = true;

	private TouchEventDispatcher recorder;

	/**
	 * 实例化
	 * @param id  id
	 * @param type  类型
	 * @param jsBridge 桥接器
	 * @param touchSlop 传给事件分发器的参数
	 */
	public LongPressTouchListener(String id, int type, ApiCallback4 jsBridge,int touchSlop)
	{
		this.id = id;
		this.type = type;
		this.jsBridge = jsBridge;
		recorder = new TouchEventDispatcher(touchSlop);
	}

	/**
	 * 长按任务
	 */
	private Runnable longPressTask = new Runnable()
	{
		@Override
		public void run()
		{
			// Cleared by ACTION_UP, so a task that escapes removal still sends nothing.
			if (longPressing)
			{
				JSONObject  json = null;
				try
				{
					json = new JSONObject();
					json.put("id", id);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				jsBridge.sendEvent("onLongPress", json, type);
			}
		}

	};

	/**
	 * 上一次触摸是否是按下事件
	 */
	private volatile boolean longPressing = false;

	/*
	 * (non-Javadoc)
	 * @see View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (!enabled)
		{
			return false;
		}

		recorder.dispatchTouchEvent(event, id, type,jsBridge);

		// Other actions, moves included, leave the flag and any pending task as they are.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				longPressing = true;
				// Fires after the system long-press timeout unless an UP or CANCEL removes it first.
				v.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				longPressing = false;
				v.removeCallbacks(longPressTask);
				break;
			default:
				break;
		}

		// True consumes the event whenever enabled; a disabled listener returns false so the view
		// handles it.
		return true;
	}

	/**
	 * @return 能否响应触摸事件
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * 设置是否能响应触摸事件
	 * @param enabled
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}

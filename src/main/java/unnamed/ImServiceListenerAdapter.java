/*
 * Passes each ControllerListener callback on to every SettingsStreamListener registered in the
 * ObservableStore, which comes from ServiceManager. Each notify method takes a snapshot of the
 * registered listeners and visits each one with a predicate that always returns false. onNestedInt
 * reaches only those listeners that also implement ControllerListener. registerListener adds
 * listeners with the highest priority.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

public class ImServiceListenerAdapter implements ControllerListener {
	/**
	 * Looked up once, when the adapter is constructed.
	 */
	private ObservableStore imService = ServiceManager.getService(ObservableStore.class);

	/**
	 * Each notify method makes a new snapshot, so the set of listeners visited is fixed when the
	 * traversal starts.
	 */
	protected void notifyMessage(final Message3 message) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				targetItem.onMessage(message);
				return false;
			}
		});
	}

	protected void notifyBytes(final int a, final byte[] b) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				targetItem.onBytes(a, b);
				return false;
			}
		});
	}

	protected void notifyLongInt(final long l, final int i) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				targetItem.onLongInt(l, i);
				return false;
			}
		});
	}

	protected void notifyBoolean(final boolean b) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				targetItem.onBoolean(b);
				return false;
			}
		});
	}

	protected void notifyInt(final int code) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				targetItem.onInt(code);
				return false;
			}
		});
	}

	protected void notifyNestedInt(final int i) {
		this.imService.observeClass(SettingsStreamListener.class).snapshot().traverse(new CollectionUtils4.Predicate<SettingsStreamListener>() {
			@Override
			public boolean test(SettingsStreamListener targetItem) {
				// onNestedInt is not part of the SettingsStreamListener calls used here, so only
				// listeners that are also ControllerListeners receive it.
				if (targetItem instanceof ControllerListener) {
					((ControllerListener) targetItem).onNestedInt(i);
				}
				return false;
			}
		});
	}

	public void registerListener(SettingsStreamListener listener) {
		// Uses Integer.MAX_VALUE, the highest possible int, as the priority for every listener
		// added here.
		this.imService.storeClass(SettingsStreamListener.class).withPriority(Integer.MAX_VALUE).add(listener);
	}

	@Override
	public void onBytes(int channelCode, byte[] bodyData) {
		this.notifyBytes(channelCode, bodyData);
	}

	@Override
	public void onLongInt(long msgId, int length) {
		this.notifyLongInt(msgId, length);
	}

	@Override
	public void onBoolean(boolean sendingFlow) {
		this.notifyBoolean(sendingFlow);
	}

	@Override
	public void onMessage(Message3 message) {
		this.notifyMessage(message);
	}

	@Override
	public void onNestedInt(int code) {
		this.notifyNestedInt(code);
	}

	@Override
	public void onInt(int statusCode) {
		this.notifyInt(statusCode);
	}
}

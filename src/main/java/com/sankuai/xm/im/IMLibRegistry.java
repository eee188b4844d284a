/*
 * Registers factories for the extended-callback and message-addition services with the base
 * service registry. Each factory's create() builds a fresh implementation. Both factories extend
 * ServiceFactory, which reports a service as enabled only when the IM client singleton is
 * initialized and the inherited check also passes.
 */
package com.sankuai.xm.im;

import com.sankuai.xm.base.service.AbstractServiceRegistry;

import unnamed.ExtendedCallback;
import unnamed.ExtendedCallbackImpl;
import unnamed.Countable2;
import unnamed.MessageAdditionManager;
import unnamed.MessageAdditionManagerImpl;

public final class IMLibRegistry extends AbstractServiceRegistry {

    @Override
    protected void registerServices() {
        // Each registration maps a service interface to its factory. ServiceFactory requires the
        // implementation type to be a Countable2.
        register(ExtendedCallback.class, new ServiceFactory<ExtendedCallbackImpl>() {
            @Override
            public ExtendedCallbackImpl create() {
                return new ExtendedCallbackImpl();
            }
        });
        register(MessageAdditionManager.class, new ServiceFactory<MessageAdditionManagerImpl>(){
            @Override
            public MessageAdditionManagerImpl create() {
                return new MessageAdditionManagerImpl();
            }
        });
    }

    // Services are only available once the IM client is initialized
    private static abstract class ServiceFactory<T extends Countable2> extends AbstractServiceRegistry.ServiceCreator<T> {

        @Override
        public boolean isEnabled() {
            // The client check comes first. While the client is uninitialized, short-circuit
            // evaluation skips the inherited check and the result is false.
            return IMClient.getInstance().isInitialized() && super.isEnabled();
        }
    }

}

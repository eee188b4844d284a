/*
 * Keeps one registry that maps names to ArgumentStore objects and creates each store the first
 * time its name is asked for.
 */
package com.meituan.passport.base.argument;

import java.util.HashMap;
import java.util.Map;

public final class ArgumentRegistry {

    private static ArgumentRegistry instance;

    public static ArgumentRegistry getInstance(){
        if(instance == null){
            instance = new ArgumentRegistry();
        }

        return instance;
    }

    private Map<String,ArgumentStore> store = new HashMap<>();

    private ArgumentRegistry() {
    }

    /**
     * Never returns null: an unknown name, or one mapped to null, gets a new empty store that is
     * registered under that name.
     */
    public ArgumentStore getArgument(String name){
        ArgumentStore result = null;
        if(store.containsKey(name)){
            result = store.get(name);
        }
        if(result == null){
            result = new ArgumentStore();
            store.put(name, result);
        }
        return result;
    }

    /***
     * 如果Arugment需要重用或者要修改名字的时候，可以用这个方法去修个其在ArgumentRegistry的名字
     * 这个名字被修改后，之前的Argument名字用来访问数据就无效了。
     * @param oldName
     * @param newName
     */
    public void moveArgument(String oldName,String newName){
        // An unknown oldName yields a new empty store that is then moved, and any store already
        // under newName is replaced.
        ArgumentStore argumentStore = getArgument(oldName);
        remove(oldName);
        store.put(newName, argumentStore);
    }

    public void remove(String name){
        store.remove(name);
    }

}

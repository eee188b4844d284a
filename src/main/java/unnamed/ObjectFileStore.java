/*
 * Saves and loads single objects with Java serialization, as files named by the caller inside the
 * ServiceManager data directory. writeObject replaces any file of that name and readObject reads
 * it back. Errors are logged and reported as false or null instead of being thrown.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileStore {

    public static <T> T readObject(String name) {
        T obj = null;

        // Returns null for a missing file or any failure while opening or deserializing. The cast
        // is unchecked, so a type mismatch only appears as a ClassCastException at the caller's
        // assignment.
        File file = new File(ServiceManager.getInstance().getDataDir(), name);
        if(file.exists()){
            ObjectInputStream in = null;
            FileInputStream fileIn = null;
            try {
                fileIn = new FileInputStream(file);
                in = new ObjectInputStream(fileIn);
                obj = (T)in.readObject();
            } catch(Exception e) {
                LogHub.e(e);
            } finally {
                StreamUtils.closeQuietly(in);
                StreamUtils.closeQuietly(fileIn);
            }
        }
        return obj;
    }

    public static boolean writeObject(Object object, String name){
        // A null object or an empty name throws instead of returning false.
        if( object == null || StringUtils10.isEmpty(name)){
            throw new NullPointerException("object or name is null/empty");
        }
        boolean writeResult = false;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(ServiceManager.getInstance().getDataDir(), name)));
            out.writeObject(object);
            writeResult = true;
        } catch (IOException e) {
            LogHub.e(e);
        } finally{
            StreamUtils.closeQuietly(out);
        }

        return writeResult;
    }
}

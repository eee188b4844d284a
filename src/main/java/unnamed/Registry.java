package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Registry {

    private List<Object> pool;

    private Registry(){
        pool = new ArrayList<>();
    }

    /**
     * The holder class creates the instance on first use. Class initialisation makes that creation
     * happen once.
     */
    public static Registry getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public MessageCountResponse getEntry(int id) throws ApiException3 {
        // Each call asks the server for the message counts of status id.
        return MessageCountService.queryMessageCount(id);
    }

    private static final class InstanceHolder{
        private static final Registry INSTANCE = new Registry();
    }

}

/*
 * Returns true from accept for a null item, or for an item at index 128, 256 or 0x20000 when
 * either context check fails.
 */
package unnamed;

import android.content.Context;

public class ContextFilter extends ShareFilterBase
{

    Context context;

    public ContextFilter(Context context1)
    {
        context = context1;
    }

    @Override
    public boolean accept(MenuItem2 menuitem2)
    {
        if(menuitem2 == null)
            return true;
        if(menuitem2.getIndex() == 128 || menuitem2.getIndex() == 256 || menuitem2.getIndex() == 0x20000)
        {
            // Both checks passing, like any other index, falls through to false.
            if(!AppInstallChecker.isWeChatInstalled(context) || !StorageUtil2.isAvailable(context))
                return true;
        } else
        {
            return false;
        }
        return false;
    }
}

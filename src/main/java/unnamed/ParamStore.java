/*
 * Registers itself as its own release listener. findValue takes a key's handle through
 * releaseHandle and returns its value, or null for an empty key or a missing handle.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.im.manager.ImManager;

public class ParamStore extends HandleRegistry implements HandleRegistry.ReleaseListener
{
	private ImManager context;

	public ParamStore( ImManager context ) {
		this.context = context;
		this.addListener( this );
	}

	public <T> T findValue( String key ) {
		if ( StringUtils10.isEmpty( key ) ) {
			return null;
		}
		Handle handle = this.releaseHandle( key );
		if ( handle == null ) {
			return null;
		}
		return (T) handle.value;
	}
}

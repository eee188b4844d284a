/*
 * Declares a package-private subtype that adds nothing and inherits all its behaviour from
 * BaseFallbackHelper.
 */
package unnamed;

class FallbackHelper extends BaseFallbackHelper
{
}

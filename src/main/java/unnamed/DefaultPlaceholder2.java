/*
 * Inherits all behavior from BasePlaceholder and adds nothing; visible only within its package.
 */
package unnamed;

class DefaultPlaceholder2 extends BasePlaceholder {}

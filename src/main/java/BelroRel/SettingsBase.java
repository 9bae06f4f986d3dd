/*
 * Base holding only a size value, which subclasses and the package read and set.
 */
package BelroRel;

class SettingsBase {

	protected int size;
}

/*
 * Settings whose constructor sets the inherited size to 160.
 */
package BelroRel;

class DefaultSettings extends SettingsBase {
	
	public DefaultSettings() {
		super();
		size = 160;		
	}

}

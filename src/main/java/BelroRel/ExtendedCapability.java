/*
 * Package-private marker interface adding nothing to Capability.
 */
package BelroRel;

interface ExtendedCapability extends Capability {}

/*
 * An interface with no members that StorageModes implements.
 */
package BelroRel;

public interface StorageMode {
}

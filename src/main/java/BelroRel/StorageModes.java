/*
 * The storage modes LOCAL and HTTP, as values of StorageMode.
 */
package BelroRel;

public enum StorageModes implements StorageMode {
  LOCAL, HTTP
}

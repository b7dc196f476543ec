/*
 * Immutable value that holds a Tink KeyStatus, a numeric key id, and key type and prefix strings.
 * It implements equality, hashing and a readable string over all four fields.
 */
package app.key;

import com.google.crypto.tink.KeyStatus;

import com.dalbevio.dfu.DfuUtils;

import java.util.Objects;

public final class KeyInfo {
   public final KeyStatus status;
   public final int keyId;
   public final String keyType;
   public final String keyPrefix;

   public KeyInfo(KeyStatus aOutput, int keyId, String keyType, String keyPrefix) {
      this.status = aOutput;
      this.keyId = keyId;
      this.keyType = keyType;
      this.keyPrefix = keyPrefix;
   }

   @Override
public final boolean equals(Object other) {
    if (!(other instanceof KeyInfo)) {
        return false;
    } else {
        KeyInfo otherKey = (KeyInfo)other;
        // Status is compared by identity and the strings with equals. A null keyType or keyPrefix
        // on this object makes the call throw NullPointerException.
        return this.status == otherKey.status && this.keyId == otherKey.keyId
         && this.keyType.equals(otherKey.keyType) && this.keyPrefix.equals(otherKey.keyPrefix);
    }
}

   @Override
   public final int hashCode() {
      // Hashes the same four fields that equals compares, so equal keys always get equal hashes;
      // Objects.hash accepts null fields.
      return Objects.hash(this.status, this.keyId, this.keyType, this.keyPrefix);
   }

   @Override
   public final String toString() {
      // The builder stops at "keyPrefix='", and DfuUtils.appendTwo adds the prefix and the closing
      // "')", giving a result shaped like (status=..., keyId=7, keyType='t', keyPrefix='p').
      return DfuUtils.appendTwo(
         new StringBuilder("(status=").append(this.status).append(", keyId=").append(this.keyId).append(", keyType='").append(this.keyType).append("', keyPrefix='"),
         this.keyPrefix,
         "')"
      );
   }
}

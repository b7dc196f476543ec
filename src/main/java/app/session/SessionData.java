/*
 * Serializable value object with two lists, a nullable Boolean flag and a label, compared and
 * hashed field by field.
 */
package app.session;

import java.io.Serializable;
import java.util.List;

public final class SessionData implements Serializable {
   public final List entries;
   public final Boolean enabled;
   public final String label;
   public final List tags;

   public SessionData(List entries, Boolean enabled, String label, List tags) {
      this.entries = entries;
      this.enabled = enabled;
      this.label = label;
      this.tags = tags;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || SessionData.class != other.getClass()) {
         return false;
      } else {
         SessionData that = (SessionData) other;
         // Compares fields in the order entries, enabled, label, tags; two nulls count as equal,
         // and a null never equals a non-null value.
         return (this.entries != null ? this.entries.equals(that.entries) : that.entries == null)
               && (this.enabled != null ? this.enabled.equals(that.enabled) : that.enabled == null)
               && (this.label != null ? this.label.equals(that.label) : that.label == null)
               && (this.tags != null ? this.tags.equals(that.tags) : that.tags == null);
      }
   }

   @Override
   public final int hashCode() {
      List entries = this.entries;
      // Builds ((entries*31 + enabled)*31 + label)*31 + tags from the field hashes, with 0 for
      // each null and silent int overflow; all-null fields give 0, and Boolean true or false
      // hashes to 1231 or 1237.
      int hash = (entries == null ? 0 : entries.hashCode()) * 31;
      Boolean enabled = this.enabled;
      int part;
      if (enabled == null) {
         part = 0;
      } else {
         part = enabled.hashCode();
      }

      hash = (hash + part) * 31;
      String label = this.label;
      part = 0;
      if (label != null) {
         part = label.hashCode();
      }

      hash = (hash + part) * 31;
      List tags = this.tags;
      return hash + (tags == null ? 0 : tags.hashCode());
   }
}

/*
 * Holds an operating system's release string, code name and rooted flag as an immutable value,
 * rejecting null strings when it is built. equals matches any SessionData.OsData whose three
 * getters return equal values, and hashCode mixes the same three fields.
 */
package app.osdata;

public final class OsDataValue extends SessionData.OsData {
  public final String osRelease;
  public final String osCodeName;
  public final boolean isRooted;

  public OsDataValue(
      String osRelease,
      String osCodeName,
      boolean isRooted) {
    // Nulls are rejected up front because equals and hashCode call methods on both strings without
    // a null check.
    if (osRelease == null) {
      throw new NullPointerException("Null osRelease");
    }
    this.osRelease = osRelease;
    if (osCodeName == null) {
      throw new NullPointerException("Null osCodeName");
    }
    this.osCodeName = osCodeName;
    this.isRooted = isRooted;
  }

  @SuppressWarnings("AutoValue")
  @Override public final boolean isRooted() {
    return isRooted;
  }

  @SuppressWarnings("AutoValue")
  @Override public final String getOsCodeName() {
    return osCodeName;
  }

  @SuppressWarnings("AutoValue")
  @Override public final String getOsRelease() {
    return osRelease;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionData.OsData) {
      SessionData.OsData that = (SessionData.OsData) o;
      return (this.osRelease.equals(that.getOsRelease()))
           && (this.osCodeName.equals(that.getOsCodeName()))
           && (this.isRooted == that.isRooted());
    }
    return false;
  }

  @Override public final int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes field order matter, so swapped release and code
    // name values hash differently.
    h *= 1000003;
    h ^= osRelease.hashCode();
    h *= 1000003;
    h ^= osCodeName.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= isRooted ? 1231 : 1237;
    return h;
  }

  @Override public final String toString() {
    return "OsData{"
        + "osRelease=" + osRelease + ", "
        + "osCodeName=" + osCodeName + ", "
        + "isRooted=" + isRooted
        + "}";
  }
}

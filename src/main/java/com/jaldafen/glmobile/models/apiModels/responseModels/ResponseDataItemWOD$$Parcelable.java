/*
 * Wraps a ResponseDataItemWOD so Android can write it into a Parcel and rebuild it. writeToParcel
 * and CREATOR both delegate to the static write and read methods, which share an
 * IdentityCollection to keep object identity. The first write of an item stores a new int key,
 * then meaning, link and word. Any later write of the same instance stores only that key. read
 * must consume values in exactly the order write produced them.
 */
package com.jaldafen.glmobile.models.apiModels.responseModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResponseDataItemWOD$$Parcelable implements Parcelable, ParcelWrapper<com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD>
{
  private com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD item;
  /**
   * The Android Parcelable contract requires this static CREATOR; each createFromParcel starts a
   * fresh identity map, so keys never carry over between parcels.
   */
  public static final Parcelable.Creator<com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable> CREATOR = new Parcelable.Creator<com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable>()
  {
    public com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable createFromParcel(Parcel parcel)
    {
      return new com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable[] newArray(int size)
    {
      return new com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD$$Parcelable[size];
    }
  };

  public ResponseDataItemWOD$$Parcelable(com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD item) {
    this.item = item;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(item, parcel, flags, new IdentityCollection());
  }

  public static void write(com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an item not yet written in this pass; otherwise only its key goes out,
    // so a repeat costs one int.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put registers the item and returns its new key, which read later takes as the first int.
    parcel.writeInt(identityMap.put(item));
    parcel.writeString(item.meaning);
    parcel.writeString(item.link);
    parcel.writeString(item.word);
  }

  /**
   * Returns 0 because the written data holds only an int and strings, no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD getParcel() {
    return item;
  }

  public static com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD read(Parcel parcel, IdentityCollection identityMap) {
    // The leading int is the key; a key already in the map is a repeat, returned as the same
    // instance rather than a copy.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to an object still being built, so the data refers back to itself
      // mid-construction and reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD)identityMap.get(identity);
    }
    // The new item is stored under a reserved slot before its fields are read, so it counts as in
    // progress.
    int disambiguator = identityMap.reserve();
    com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD item = new com.jaldafen.glmobile.models.apiModels.responseModels.ResponseDataItemWOD();
    identityMap.put(disambiguator, item);
    // Must mirror write: meaning, then link, then word; a different order would silently put
    // values into the wrong fields.
    item.meaning = parcel.readString();
    item.link = parcel.readString();
    item.word = parcel.readString();
    // Stores the item under the key from the stream, so a later occurrence of that key resolves to
    // this same instance.
    identityMap.put(identity, item);
    return item;
  }
}

/*
 * A List<String> whose elements may be held as protobuf ByteStrings, with accessors for that raw
 * form.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/** A list of strings that may hold them as ByteStrings, raw until read. */
public interface LazyStringList extends List<String> {

    ByteString getByteString(int index);

    Object getRaw(int index);

    List<?> getUnderlyingList();

    void addByteString(ByteString byteString);

    LazyStringList asUnmodifiable();
}

// Stand-in: kotlin-reflect's (shaded) protobuf Parser as the parser lambda calls it: parse = parseFrom
// a stream with an extension registry.
package protobuf;

import java.io.InputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public interface MessageParser extends Parser<Object> {
    default Object parse(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(input, registry);
    }
}

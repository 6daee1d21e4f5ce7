/*
 * Reads and writes an ItemStruct as two strings and a 64-bit number, followed by a one-bit set
 * that says whether the optional mctx string follows. The write order mirrors read exactly,
 * because fields are positional and carry no tags.
 */
package com.lanvatia.lib;

import java.util.BitSet;

final class ItemStandardScheme extends AbstractSource {

    private ItemStandardScheme() {}

    @Override
    public final void read(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
        ItemStruct struct = (ItemStruct) structBase;
        BinaryProtocolReader iproto = (BinaryProtocolReader) inputProtocol;
        // The required fields are read in a fixed order: extra, attempt, then longValue, each
        // followed by its check call.
        struct.extra = iproto.readString();
        ItemStruct.checkKey();
        struct.attempt = iproto.readString();
        ItemStruct.checkValue();
        struct.longValue = iproto.readI64();
        // validate() runs once the three required fields are filled, before the optional part is
        // read.
        struct.validate();
        // If bit 0 is set, mctx follows; if it is clear, mctx keeps its current value.
        BitSet incoming = iproto.readBitSet(1);
        if (incoming.get(0)) {
            struct.mctx = iproto.readString();
            ItemStruct.checkExtra();
        }
    }

    @Override
    public final void write(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
        ItemStruct struct = (ItemStruct) structBase;
        BinaryProtocolReader oproto = (BinaryProtocolReader) inputProtocol;
        oproto.writeString(struct.extra);
        oproto.writeString(struct.attempt);
        oproto.writeI64(struct.longValue);
        // The bit is set only when hasMctx() is true, and the same test decides whether the string
        // is written, so the two stay in step.
        BitSet optionals = new BitSet();
        if (struct.hasMctx()) {
            optionals.set(0);
        }
        oproto.writeBitSet(optionals, 1);
        if (struct.hasMctx()) {
            oproto.writeString(struct.mctx);
        }
    }

    ItemStandardScheme(byte b) {
        this();
    }
}

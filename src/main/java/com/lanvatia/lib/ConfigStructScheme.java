/*
 * Reads and writes a ConfigStruct in a fixed binary order: a count-prefixed map of strings to
 * SessionInfo, then a two-bit set marking which optional fields follow, then the item list and the
 * name if they are marked. read and write must keep the same order, since the stream carries no
 * field tags. Nested SessionInfo and ItemStruct values read and write themselves through the same
 * protocol object.
 */
package com.lanvatia.lib;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ConfigStructScheme extends AbstractSource {

    private ConfigStructScheme() {}

    @Override
    public final void read(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
        ConfigStruct struct = (ConfigStruct) structBase;
        BinaryProtocolReader iproto = (BinaryProtocolReader)inputProtocol;
        // Of this header, only the entry count read from the stream is used afterwards, as size.
        PackedInfo mapHeader = new PackedInfo((byte) 11, (byte) 12, iproto.readI32());
        // Capacity is twice the entry count, so for 3 entries the map starts at 6 and holds all of
        // them without resizing at the default load factor.
        struct.sessions = new HashMap<String, SessionInfo>(2 * mapHeader.size);
        for(int i = 0; i < mapHeader.size; ++i)
        {
            String key = iproto.readString();
            SessionInfo value = new SessionInfo();
            value.read(iproto);
            // A repeated key overwrites the earlier SessionInfo, so the map can end up smaller
            // than the count that was read.
            struct.sessions.put(key, value);
        }
        ConfigStruct.checkSessions();
        // Bit 0 marks the item list and bit 1 the name; an unset bit leaves that field as it was.
        BitSet incoming = iproto.readBitSet(2);
        if (incoming.get(0)) {
            ListHeader listHeader = new ListHeader((byte) 12, iproto.readI32());
            struct.items = new ArrayList<ItemStruct>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i)
            {
                ItemStruct item = new ItemStruct();
                item.read(iproto);
                struct.items.add(item);
            }
            // Flags the items field as set once the list is filled; the name gets no matching call
            // here.
            struct.setItemsIsSet(true);
        }
        if (incoming.get(1)) {
            struct.name = iproto.readString();
            ConfigStruct.checkName();
        }
    }

    @Override
    public final void write(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
        ConfigStruct struct = (ConfigStruct) structBase;
        BinaryProtocolReader oproto = (BinaryProtocolReader)inputProtocol;
        // The entry count goes first so read can size the map and know how many pairs to loop
        // over.
        oproto.writeI32(struct.sessions.size());
        for (Map.Entry entry : (Set<Map.Entry>) struct.sessions.entrySet())
        {
            oproto.writeString((String) entry.getKey());
            ((SessionInfo) entry.getValue()).write(oproto);
        }


        // The bits must match read: 0 for items, 1 for name, written as a two-bit set before
        // either field.
        BitSet optionals = new BitSet();
        if (struct.hasItems()) {
            optionals.set(0);
        }
        if (struct.hasName()) {
            optionals.set(1);
        }

        oproto.writeBitSet(optionals, 2);

        // Optional fields follow in bit order, items before name, matching the order read expects.
        if (struct.hasItems()) {
            oproto.writeI32(struct.items.size());
            for (ItemStruct item : struct.items) {
                item.write(oproto);
            }
        }
        if (struct.hasName()) {
            oproto.writeString(struct.name);
        }

    }

    /**
     * Package-private entry point that only delegates to the private constructor; the byte
     * argument is unused.
     */
    ConfigStructScheme(byte b) {
        this();
    }
}

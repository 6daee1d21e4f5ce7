/*
 * Abstract base for encoders that both read and write primitive values, strings, binaries and
 * container headers over a TransportStream. Subclasses supply every primitive operation. This
 * class keeps the transport in input and gives do-nothing defaults for struct boundaries and for
 * clearState. The schemes in this package cast it to BinaryProtocolReader and pair each write with
 * a read in the same order.
 */
package com.lanvatia.lib;

import java.nio.ByteBuffer;

public abstract class StructInputProtocol {


    /**
     * Subclasses reach the transport through the protected input field.
     */
    protected StructInputProtocol(TransportStream transport){
        this.input = transport;
    }

    public abstract ListHeader readListBegin() throws RequiredFieldException, TransportException;

    public abstract boolean readBool() throws RequiredFieldException, TransportException;

    public abstract byte readByte() throws RequiredFieldException, TransportException;

    public abstract short readI16() throws RequiredFieldException, TransportException;

    public abstract int readI32() throws RequiredFieldException, TransportException;

    public abstract long readI64() throws RequiredFieldException, TransportException;

    public abstract double readDouble() throws RequiredFieldException, TransportException;

    /**
     * readString and writeString declare only ProtocolException, while most primitive methods
     * declare RequiredFieldException and TransportException.
     */
    public abstract String readString() throws ProtocolException;

    public abstract ByteBuffer readBinary() throws RequiredFieldException, TransportException;

    public abstract SetHeader readSetBegin() throws RequiredFieldException, TransportException;

    public abstract FieldHeader readFieldBegin() throws RequiredFieldException, TransportException;

    public abstract void writeFieldBegin(FieldHeader field) throws TransportException;

    /**
     * Struct boundaries read and write nothing by default; a subclass whose form marks them overrides these.
     */
    public void readStructBegin(){}

    public void readStructEnd(){}

    public void writeStructBegin(){}

    public void writeStructEnd(){}

    public abstract void writeListBegin(ListHeader listHeader) throws TransportException;

    public abstract void writeMessageBegin(FieldHeader messageHeader) throws TransportException;

    public abstract void writeEmpty();

    public abstract void writeMapBegin(PackedInfo map) throws TransportException;

    public abstract FieldHeader readMessageBegin() throws RequiredFieldException, TransportException;

    public abstract void writeI32(int i32) throws TransportException;

    public abstract void writeI64(long i64) throws TransportException;

    public abstract void writeString(String str) throws ProtocolException;

    public abstract void writeBinary(ByteBuffer buf) throws TransportException;

    public abstract void writeFieldStop() throws TransportException;

    public abstract void flush();

    public abstract PackedInfo readMapBegin() throws RequiredFieldException, TransportException;

    /**
     * Returns StandardSchemeBase.class by default; a subclass can override this to name another
     * scheme class.
     */
    public Class getScheme(){
        return StandardSchemeBase.class;
    }

    /**
     * No-op by default, unlike the abstract reset() that every subclass must implement.
     */
    public void clearState(){}

    protected TransportStream input;

    public abstract void reset();
}

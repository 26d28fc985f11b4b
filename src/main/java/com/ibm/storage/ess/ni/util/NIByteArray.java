package com.ibm.storage.ess.ni.util;

/**
 * Bytes read and written as hex, with single bits addressed by byte index and bit number; bit 0
 * is the highest bit of its byte, so a mask reads from left to right.
 */
public class NIByteArray
{
    private final byte[] bytes;

    public NIByteArray(byte[] bytes)
    {
        this.bytes = bytes;
    }

    public static byte[] hexToByteArray(String hex)
    {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public boolean allBitsSet()
    {
        for (byte b : bytes)
        {
            if (b != (byte) 0xFF)
                return false;
        }
        return true;
    }

    public boolean bitIsSet(int byteIndex, int bit)
    {
        return (bytes[byteIndex] & (0x80 >>> bit)) != 0;
    }

    public void setBit(int byteIndex, int bit)
    {
        bytes[byteIndex] |= 0x80 >>> bit;
    }

    /**
     * The bytes in upper case hex, two digits each.
     */
    public String toString()
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
        {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}

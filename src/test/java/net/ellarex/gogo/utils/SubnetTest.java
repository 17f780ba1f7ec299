/*
 * Tests how Subnet parses address-block text and how it orders blocks, first by address and then
 * by prefix length.
 */
package net.ellarex.gogo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubnetTest {
    @Test
    public void parsesAddressBlocks() {
        assertEquals("1.0.1.0/24", Subnet.Companion.fromString("1.0.1.0/24").toString());
        // With no prefix given, the prefix is the full address length, which is 32 bits for IPv4.
        assertEquals(32, Subnet.Companion.fromString("8.8.8.8").getPrefixSize());
        assertEquals(48, Subnet.Companion.fromString("2001:db8::/48").getPrefixSize());
        // Bad input gives null rather than an exception: a prefix past the address length, a
        // prefix that is not a number, a host name, empty text, or more than one slash.
        assertNull(Subnet.Companion.fromString("1.0.1.0/33"));
        assertNull(Subnet.Companion.fromString("1.0.1.0/x"));
        assertNull(Subnet.Companion.fromString("cdn.example/24"));
        assertNull(Subnet.Companion.fromString(""));
        assertNull(Subnet.Companion.fromString("1.2.3.4/8/9"));
    }

    @Test
    public void ordersByAddressThenPrefix() {
        List<Subnet> list = new ArrayList<>();
        for (String s : new String[]{"2001:db8::/32", "10.0.0.0/16", "9.255.0.0/16", "10.0.0.0/8"}) {
            list.add(Subnet.Companion.fromString(s));
        }
        Collections.sort(list);
        assertEquals("[9.255.0.0/16, 10.0.0.0/8, 10.0.0.0/16, 2001:db8:0:0:0:0:0:0/32]", list.toString());
        assertEquals(Subnet.Companion.fromString("10.0.0.0/8"), list.get(1));
        // When the addresses are equal, the shorter prefix /8 sorts before /16.
        assertTrue(Subnet.Companion.fromString("10.0.0.0/8").compareTo(Subnet.Companion.fromString("10.0.0.0/16")) < 0);
    }
}

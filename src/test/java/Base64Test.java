/*
 * Pins how Base64 decodes: CR, LF and U+2028 between blocks are skipped, trailing = padding yields
 * no bytes, and a final two-character block throws.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Base64Test {

	@Test
	public void decodesBlocksAcrossLineBreaksAndDropsPadding() {
		assertArrayEquals(new byte[] {'M', 'a', 'n', (byte) 0xFF, (byte) 0xEF}, new Base64().decode("TWFu\r\n/+8="));
		assertArrayEquals(new byte[] {'M', 'a', 'n', 'M'}, new Base64().decode("TWFu\u2028TQ=="));
	}

	@Test
	public void rejectsIncompleteBlock() {
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Base64().decode("TWFu TW"));
	}
}

class Base64 {

	/**
	 * This class implements a BASE64 Character decoder.
	 *
	 */
	// ----------------------------------------------------------------------
	private static int[]       charToValueTable = null;
	private static char[]      valueToCharTable = null;

	char        spec1 = '+';  // spec1, spec2, spec3 are used to adapt to different implementations.
	char        spec2 = '/';
	char        spec3 = '=';

	char[]      valueToChar;
	int[]       charToValue;                  // Call initTables() first for this to work.

	final static   int         IGNORE       = -1;
	final static   int         PAD          = -2;

	/**
	 * Create the encode/decode tables. They only have to be created once.
	 * Note: this method is NOT thread-safe
	 */
	private void initTables() {
	   // The tables are static and shared by all instances, so spec characters are read only on
	   // the first build.
	   if (valueToCharTable == null) {
		   valueToCharTable = new char[64];
		   charToValueTable = new int[256];
		   int i;
		   // build translate valueToChar table only once.
		   //  0..25 -> 'A'..'Z'
		   for ( i=0; i<=25; i++ )
			   valueToCharTable[i] = (char)('A' + i);
		   //  26..51 -> 'a'..'z'
		   for ( i=0; i<=25; i++ )
			   valueToCharTable[i+26] = (char)('a' + i);
		   //  52..61 -> '0'..'9'
		   for ( i=0; i<=9; i++ )
			   valueToCharTable[i+52] = (char)('0' + i);
		   valueToCharTable[62] = spec1; // '+'
		   valueToCharTable[63] = spec2; // '/'

		   // build translate charToValue table only once.
		   for ( i=0; i<256; i++ )
			   charToValueTable[i] = IGNORE;
		   for ( i=0; i<64; i++ )
			   charToValueTable[valueToCharTable[i]] = i;
		   // Every character not set here stays IGNORE.
		   charToValueTable[spec3] = PAD;
		}
		valueToChar = valueToCharTable;
		charToValue = charToValueTable;
	}// end initTables()



	// Output buffer is 3 bytes per 4 input characters; it is trimmed afterwards for padding.
	public byte[] decode(String encoded) {
		// Sized at 3 bytes per 4 input characters, counting ignored ones, so it can be longer than
		// needed and is trimmed below. For example, "TWFu" gives 3 bytes.
		byte[] outBuf = new byte[encoded.length()/4*3];

		int bpos = 0, opos = 0;         // Position in encoded, out
		int phase = 0;                  // Position within 4-char block
		int b=0;                        // Current character converted to byte.
		int data=0;                     // 3 bytes are stored here.

		int len = encoded.length();
		int padCount = 0;

		for ( bpos=0; bpos < len; bpos++ )
	  { // Next character to decode.
		b = IGNORE;
		char c = encoded.charAt(bpos);
		// Characters above 255 fall outside the table and are skipped.
		if ( c <= 255 )
		 b = charToValue[c];
		switch ( b )
		  {
		  case IGNORE:   // Ignore garbage and file separators.
			break;
		  case PAD:
			b = 0;   // So will add into data OK later.
			padCount++;
		  // PAD falls through, so '=' fills its block with zero bits.
		  default:
			switch ( phase )
			  {
			  case 0:
				data = b;
				phase = 1;
				break;
			  case 1:
				data = data << 6 | b;
				phase = 2;
				break;
			  case 2:
				data = data << 6 | b;
				phase = 3;
				break;
			  case 3:
				// got 4 chars or padding
				data = data << 6 | b;
				// Four sextets make 24 bits, split high byte first. For example, "TWFu" gives
				// 0x4D616E, the bytes 4D 61 6E.
				outBuf[opos+2] = (byte) data; // Assume endian independence OK!
				data >>>= 8;
				outBuf[opos+1] = (byte) data;
				data >>>= 8;
				outBuf[opos]   = (byte) data;
				opos += 3;
				phase = 0;
				break;
			  }
			break;
		  }// end switch
		}// end for: each character in input

		// Leftover characters that do not complete a block are rejected.
		if ( phase != 0 )
	    throw new ArrayIndexOutOfBoundsException
	      ("Input to decode not an even multiple of 4 characters; pad with "+spec3 );

		// Each '=' drops one trailing byte. For example, "TWE=" decodes 3 bytes and keeps 2.
		opos -= padCount;
		byte[] bits;
		if ( outBuf.length == opos )
			bits = outBuf;
		else
		{
			bits = new byte[opos];

			System.arraycopy ( outBuf, 0, bits, 0, opos );
		}
		return bits;
	}// end decode()




	// Constructor

	public Base64() {
		// Specify options which char they want for +, / =
		spec1 = '+';
		spec2 = '/';
		spec3 = '=';
		// Must run after the spec characters are set, since initTables copies them into the
		// tables.
		initTables();
	}// end constructor

}// end class Base64

/*
 * Decodes an LZMA-compressed stream using the range decoder, bit trees and output window of the
 * lzma.sdk library. decodeProperties must run first: it splits the properties header into literal
 * and position parameters and a dictionary size, which size the literal coders, the length
 * decoders and the window. decode then resets all probability models and alternates between
 * literals and matches until the expected size is reached or an end marker appears. A literal is
 * chosen by position and previous byte. A match either reuses one of four recent distances or
 * decodes a new one.
 */
package BelroRel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lzma.sdk.lz.OutWindow;
import lzma.sdk.lzma.Base;
import lzma.sdk.rangecoder.BitTreeDecoder;
import lzma.sdk.rangecoder.Decoder;

public class LzmaDecoder {

	/**
	 * Holds one literal subcoder per combination of low position bits and high previous-byte bits.
	 */
	class LiteralDecoder {
		class LiteralSubcoder {
			public void reset() {
				Decoder.initBitModels(this.probs);
			}

			public byte decodeNormal(Decoder rangeDecoder)
					throws java.io.IOException {
				// The symbol starts at 1 so that after eight shifted-in bits it reaches
				// 0x100..0x1FF; the cast to byte then drops that leading 1 and leaves the eight
				// decoded bits.
				int symbol = 1;
				do {
					symbol = (symbol << 1) | rangeDecoder.decodeBit(probs, symbol);
				} while (symbol < 0x100);
				return (byte) symbol;
			}

			public byte decodeMatched(Decoder rangeDecoder, byte matchByte)
					throws java.io.IOException {
				int symbol = 1;
				while (true) {
					// While the decoded bits agree with the match byte, that byte's next bit
					// selects the 0x100 or 0x200 block of probabilities. Indexes therefore stay
					// below 0x300, the size of probs.
					int matchBit = (matchByte >> 7) & 1;
					matchByte <<= 1;
					int bit = rangeDecoder.decodeBit(probs, ((1 + matchBit) << 8)
							+ symbol);
					symbol = (symbol << 1) | bit;
					// On the first disagreement the match byte stops being useful, so the
					// remaining bits are decoded as in decodeNormal.
					if (matchBit != bit) {
						while (symbol < 0x100) {
							symbol = (symbol << 1) | rangeDecoder.decodeBit(probs, symbol);
						}
						break;
					}
					if (symbol >= 0x100)
						break;
				}
				return (byte) symbol;
			}

			short[] probs = new short[0x300];
		};

		LiteralSubcoder[] coders;
		int positionBits;
		int positionMask;
		int literalBits;

		public void init(int numPositionBits, int numLiteralBits) {
			// Existing subcoders are kept when the parameters are unchanged; otherwise a fresh
			// array of 1 << (lc + lp) subcoders is built.
			if (this.coders != null && this.literalBits == numLiteralBits
					&& this.positionBits == numPositionBits)
				return;
			this.positionBits = numPositionBits;
			positionMask = (1 << this.positionBits) - 1;
			this.literalBits = numLiteralBits;
			int numStates = 1 << (this.literalBits + this.positionBits);
			coders = new LiteralSubcoder[numStates];
			for (int i = 0; i < numStates; i++)
				coders[i] = new LiteralSubcoder();
		}

		/**
		 * Requires init to have run first, since coders is null until then.
		 */
		public void reset() {
			int numStates = 1 << (literalBits + positionBits);
			for (int i = 0; i < numStates; i++)
				coders[i].reset();
		}

		/**
		 * Example with literalBits 3 and positionBits 0: prevByte 0xE5 gives 0xE5 >>> 5 = 7, so
		 * subcoder 7 is used.
		 */
		LiteralSubcoder getSubcoder(int pos, byte prevByte) {
			return coders[((pos & positionMask) << literalBits)
					+ ((prevByte & 0xFF) >>> (8 - literalBits))];
		}
	}

	class LenDecoder {
		short[] choice = new short[2];
		BitTreeDecoder[] lowCoder = new BitTreeDecoder[Base.kNumPosStatesMax];
		BitTreeDecoder[] midCoder = new BitTreeDecoder[Base.kNumPosStatesMax];
		BitTreeDecoder highCoder = new BitTreeDecoder(Base.kNumHighLenBits);
		int numPosStates = 0;

		/**
		 * Only ever grows the per-position-state coder arrays, so a smaller value later keeps the
		 * coders already built.
		 */
		public void setNumPosStates(int numPosStates) {
			while (this.numPosStates < numPosStates) {
				lowCoder[this.numPosStates] = new BitTreeDecoder(Base.kNumLowLenBits);
				midCoder[this.numPosStates] = new BitTreeDecoder(Base.kNumMidLenBits);
				this.numPosStates++;
			}
		}

		public void reset() {
			Decoder.initBitModels(choice);
			for (int posState = 0; posState < numPosStates; posState++) {
				lowCoder[posState].init();
				midCoder[posState].init();
			}
			highCoder.init();
		}

		public int decode(Decoder rangeDecoder, int posState)
				throws IOException {
			// The first choice bit selects the low coder for this position state. Otherwise the
			// second bit adds either the mid coder's value or the high coder's value past both
			// lower ranges to kNumLowLenSymbols.
			if (rangeDecoder.decodeBit(choice, 0) == 0)
				return lowCoder[posState].decode(rangeDecoder);
			int symbol = Base.kNumLowLenSymbols;
			if (rangeDecoder.decodeBit(choice, 1) == 0)
				symbol += midCoder[posState].decode(rangeDecoder);
			else
				symbol += Base.kNumMidLenSymbols + highCoder.decode(rangeDecoder);
			return symbol;
		}
	}

	OutWindow window = new OutWindow();

	Decoder rangeDecoder = new Decoder();
	short[] isMatch = new short[192];
	short[] isRep = new short[Base.kNumStates];
	short[] isRepG0 = new short[Base.kNumStates];
	short[] isRepG1 = new short[Base.kNumStates];
	short[] isRepG2 = new short[Base.kNumStates];
	short[] isRep0Long = new short[192];

	BitTreeDecoder[] posSlotDecoder = new BitTreeDecoder[Base.kNumLenToPosStates];
    short[] posDecoders = new short[114];
    BitTreeDecoder alignDecoder = new BitTreeDecoder(Base.kNumAlignBits);
    LenDecoder lenDecoder = new LenDecoder();
    LenDecoder repLenDecoder = new LenDecoder();
    LiteralDecoder literalDecoder = new LiteralDecoder();

    /**
     * Starts at -1 so that the first setDictionarySize call always creates the window.
     */
    int dictSize = -1;
    int      windowSize = -1; 
    int posMask;

    public LzmaDecoder()
    {
      for (int i = 0; i < Base.kNumLenToPosStates; i++)
        posSlotDecoder[i] = new BitTreeDecoder(Base.kNumPosSlotBits);
    }

    boolean setDictionarySize(int dictionarySize)
    {
      // A size with its top bit set from the header decodes as negative and is rejected here.
      if(dictionarySize < 0)
        return false;
      if (this.dictSize != dictionarySize)
      {   	
        this.dictSize = dictionarySize;
        windowSize = Math.max(this.dictSize, 1);
        // The window is given at least 1 << 12 bytes, even when the dictionary is smaller.
        window.create(Math.max(windowSize, 1 << 12));
      }
      return true;
    }

    boolean setLcLpPb(int lc, int lp, int pb)
    {
      if (lc > Base.kNumLitContextBitsMax ||
          lp > Base.kNumLitPosStatesBitsEncodingMax ||
          pb > Base.kNumPosStatesBitsMax)
        return false;
      // Note the argument order: lp becomes the position bits and lc the literal bits.
      literalDecoder.init(lp, lc);
      int numPosStates = 1 << pb;
      lenDecoder.setNumPosStates(numPosStates);
      repLenDecoder.setNumPosStates(numPosStates);
      posMask = numPosStates - 1;
      return true;
    }
    
    /**
     * Every model is reset to its initial probability, so each decode call starts independently of
     * any earlier call.
     */
    void resetState() throws IOException
    {
      window.init(false);
      Decoder.initBitModels(isMatch);
      Decoder.initBitModels(isRep0Long);
      Decoder.initBitModels(isRep);
      Decoder.initBitModels(isRepG0);
      Decoder.initBitModels(isRepG1);
      Decoder.initBitModels(isRepG2);
      Decoder.initBitModels(posDecoders);
      literalDecoder.reset();

      for (int i = 0; i < Base.kNumLenToPosStates; i++)
        posSlotDecoder[i].init();
      lenDecoder.reset();
      repLenDecoder.reset();
      alignDecoder.init();
      rangeDecoder.init();
    }

   public boolean decode(InputStream inStream, OutputStream outStream, long outSize)
                throws IOException
    {
      rangeDecoder.setStream(inStream);
      window.setStream(outStream);

      resetState();
      int state = Base.stateInit();
      int rep0 = 0, rep1 = 0, rep2 = 0, rep3 = 0;
      long nowPos64 = 0;
      byte prevByte = 0;
      // A negative outSize means the length is unknown and decoding runs until the end marker
      // below.
      while (outSize < 0 || nowPos64 < outSize)
      {
        int posState = ((int)nowPos64) & posMask;
        if (rangeDecoder.decodeBit(isMatch, (state << Base.kNumPosStatesBitsMax) + posState) == 0)
        {
          LiteralDecoder.LiteralSubcoder subCoder = literalDecoder.getSubcoder((int)nowPos64, prevByte);
          // Right after a match the literal is decoded against the byte at distance rep0, which is
          // usually a better predictor.
          if (!Base.stateIsCharState(state))
            prevByte = subCoder.decodeMatched(rangeDecoder, window.getByte(rep0));
          else
            prevByte = subCoder.decodeNormal(rangeDecoder);
          window.putByte(prevByte);
          state = Base.stateUpdateChar(state);
          nowPos64++;
        }
        else
        {
          int len;
          if (rangeDecoder.decodeBit(isRep, state) == 1)
          {
            len = 0;
            if (rangeDecoder.decodeBit(isRepG0, state) == 0)
            {
              // A zero here is a short repeat: one byte copied from distance rep0 with no length
              // decoded.
              if (rangeDecoder.decodeBit(isRep0Long, (state << Base.kNumPosStatesBitsMax) + posState) == 0)
              {
                state = Base.stateUpdateShortRep(state);
                len = 1;
              }
            }
            else
            {
              int distance;
              // The chosen older distance moves to the front and the ones ahead of it shift back,
              // keeping the four recent distances ordered by use.
              if (rangeDecoder.decodeBit(isRepG1, state) == 0)
                distance = rep1;
              else
              {
                if (rangeDecoder.decodeBit(isRepG2, state) == 0)
                  distance = rep2;
                else
                {
                  distance = rep3;
                  rep3 = rep2;
                }
                rep2 = rep1;
              }
              rep1 = rep0;
              rep0 = distance;
            }
            if (len == 0)
            {
              len = repLenDecoder.decode(rangeDecoder, posState) + Base.kMatchMinLen;
              state = Base.stateUpdateRep(state);
            }
          }
          else
          {
            // A new match pushes the recent distances back one place before rep0 is replaced.
            rep3 = rep2;
            rep2 = rep1;
            rep1 = rep0;
            len = Base.kMatchMinLen + lenDecoder.decode(rangeDecoder, posState);
            state = Base.stateUpdateMatch(state);
            // The length picks which slot tree is used. Slots below kStartPosModelIndex are the
            // distance itself, and higher slots give a base plus extra bits.
            int posSlot = posSlotDecoder[Base.getLenToPosState(len)]
                        .decode(rangeDecoder);
            if (posSlot >= Base.kStartPosModelIndex)
            {
              // Example: posSlot 6 gives numDirectBits 2 and base (2 | 0) << 2 = 8. The two extra
              // bits place the distance in 8..11.
              int numDirectBits = ((posSlot >> 1) - 1);
              rep0 = ((2 | (posSlot & 1)) << numDirectBits);
              if (posSlot < Base.kEndPosModelIndex)
              {
                rep0 += BitTreeDecoder.reverseDecode( posDecoders,
            				   rep0 - posSlot - 1, rangeDecoder, numDirectBits);
              }
              else
              {
                rep0 += (rangeDecoder.decodeDirectBits(numDirectBits - Base.kNumAlignBits) << Base.kNumAlignBits);
                rep0 += alignDecoder.reverseDecode(rangeDecoder);
                if (rep0 < 0)
                {
                  // A distance of -1 is the stream's end marker and ends decoding normally; any
                  // other negative distance fails the decode.
                  if (rep0 == -1)
                    break;
                  return false;
                }
              }
            }
            else
              rep0 = posSlot;
          }
          // A distance reaching back before the first output byte or beyond the window makes the
          // data invalid, so decode returns false.
          if (rep0 >= nowPos64 || rep0 >= windowSize)
          {
            return false;
          }
          window.copyBlock(rep0, len);
          nowPos64 += len;
          // The last byte copied becomes the context for the next literal.
          prevByte = window.getByte(0);
        }
      }
      window.flush();
      window.releaseStream();
      rangeDecoder.releaseStream();
      return true;
    }

    /**
     * Byte 0 packs (pb * 5 + lp) * 9 + lc; for example 93 gives lc 3, lp 0, pb 2. Bytes 1 to 4
     * hold the dictionary size, least significant byte first.
     */
    public boolean decodeProperties(byte[] properties) {
    	if (properties.length < 5)
    		return false;
    	
    	int val = properties[0] & 0xFF;
    	int lc = val % 9;
    	int remainder = val / 9;
    	int lp = remainder % 5;
    	int pb = remainder / 5;
    	int dictionarySize = 0;
    	
    	for (int i = 0; i < 4; i++)
    		dictionarySize += (properties[1 + i] & 0xFF) << (i * 8);
    	
      if (!setLcLpPb(lc, lp, pb))
    		return false;
    	
		return setDictionarySize(dictionarySize);
	}
}

package BelroRel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LzmaDecoder {

	class LiteralDecoder {
		class LiteralSubcoder {
			public void reset() {
				RangeDecoder.initBitModels(this.probs);
			}

			public byte decodeNormal(RangeDecoder rangeDecoder)
					throws java.io.IOException {
				int symbol = 1;
				do {
					symbol = (symbol << 1) | rangeDecoder.decodeBit(probs, symbol);
				} while (symbol < 0x100);
				return (byte) symbol;
			}

			public byte decodeMatched(RangeDecoder rangeDecoder, byte matchByte)
					throws java.io.IOException {
				int symbol = 1;
				while (true) {
					int matchBit = (matchByte >> 7) & 1;
					matchByte <<= 1;
					int bit = rangeDecoder.decodeBit(probs, ((1 + matchBit) << 8)
							+ symbol);
					symbol = (symbol << 1) | bit;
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

		public void reset() {
			int numStates = 1 << (literalBits + positionBits);
			for (int i = 0; i < numStates; i++)
				coders[i].reset();
		}

		LiteralSubcoder getSubcoder(int pos, byte prevByte) {
			return coders[((pos & positionMask) << literalBits)
					+ ((prevByte & 0xFF) >>> (8 - literalBits))];
		}
	}

	class LenDecoder {
		short[] choice = new short[2];
		BitTreeDecoder[] lowCoder = new BitTreeDecoder[16];
		BitTreeDecoder[] midCoder = new BitTreeDecoder[16];
		BitTreeDecoder highCoder = new BitTreeDecoder(8);
		int numPosStates = 0;

		public void setNumPosStates(int numPosStates) {
			while (this.numPosStates < numPosStates) {
				lowCoder[this.numPosStates] = new BitTreeDecoder(3);
				midCoder[this.numPosStates] = new BitTreeDecoder(3);
				this.numPosStates++;
			}
		}

		public void reset() {
			RangeDecoder.initBitModels(choice);
			for (int posState = 0; posState < numPosStates; posState++) {
				lowCoder[posState].init();
				midCoder[posState].init();
			}
			highCoder.init();
		}

		public int decode(RangeDecoder rangeDecoder, int posState)
				throws IOException {
			if (rangeDecoder.decodeBit(choice, 0) == 0)
				return lowCoder[posState].decode(rangeDecoder);
			int symbol = 8;
			if (rangeDecoder.decodeBit(choice, 1) == 0)
				symbol += midCoder[posState].decode(rangeDecoder);
			else
				symbol += 8 + highCoder.decode(rangeDecoder);
			return symbol;
		}
	}

	OutWindow window = new OutWindow();

	RangeDecoder rangeDecoder = new RangeDecoder();
	short[] isMatch = new short[192];
	short[] isRep = new short[12];
	short[] isRepG0 = new short[12];
	short[] isRepG1 = new short[12];
	short[] isRepG2 = new short[12];
	short[] isRep0Long = new short[192];

	BitTreeDecoder[] posSlotDecoder = new BitTreeDecoder[4];
    short[] posDecoders = new short[114];
    BitTreeDecoder alignDecoder = new BitTreeDecoder(4);
    LenDecoder lenDecoder = new LenDecoder();
    LenDecoder repLenDecoder = new LenDecoder();
    LiteralDecoder literalDecoder = new LiteralDecoder();

    int dictSize = -1;
    int      windowSize = -1; 
    int posMask;

    public LzmaDecoder()
    {
      for (int i = 0; i < 4; i++)
        posSlotDecoder[i] = new BitTreeDecoder(6);
    }

    boolean setDictionarySize(int dictionarySize)
    {
      if(dictionarySize < 0)
        return false;
      if (this.dictSize != dictionarySize)
      {   	
        this.dictSize = dictionarySize;
        windowSize = Math.max(this.dictSize, 1);
        window.create(Math.max(windowSize, 1 << 12));
      }
      return true;
    }

    boolean setLcLpPb(int lc, int lp, int pb)
    {
      if (lc > 8 ||
          lp > 4 ||
          pb > 4)
        return false;
      literalDecoder.init(lp, lc);
      int numPosStates = 1 << pb;
      lenDecoder.setNumPosStates(numPosStates);
      repLenDecoder.setNumPosStates(numPosStates);
      posMask = numPosStates - 1;
      return true;
    }
    
    void resetState() throws IOException
    {
      window.init(false);
      RangeDecoder.initBitModels(isMatch);
      RangeDecoder.initBitModels(isRep0Long);
      RangeDecoder.initBitModels(isRep);
      RangeDecoder.initBitModels(isRepG0);
      RangeDecoder.initBitModels(isRepG1);
      RangeDecoder.initBitModels(isRepG2);
      RangeDecoder.initBitModels(posDecoders);
      literalDecoder.reset();

      for (int i = 0; i < 4; i++)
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
      int state = LzmaBase.initState();
      int rep0 = 0, rep1 = 0, rep2 = 0, rep3 = 0;
      long nowPos64 = 0;
      byte prevByte = 0;
      while (outSize < 0 || nowPos64 < outSize)
      {
        int posState = ((int)nowPos64) & posMask;
        int decoder = rangeDecoder.decodeBit(isMatch, (state << 4) + posState);
        if (decoder == 0)
        {
          LiteralDecoder.LiteralSubcoder subCoder = literalDecoder.getSubcoder((int)nowPos64, prevByte);
          if (!LzmaBase.isCharState(state))
            prevByte = subCoder.decodeMatched(rangeDecoder, window.getByte(rep0));
          else
            prevByte = subCoder.decodeNormal(rangeDecoder);
          window.putByte(prevByte);
          state = LzmaBase.updateStateChar(state);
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
              if (rangeDecoder.decodeBit(isRep0Long, (state << 4) + posState) == 0)
              {
                state = LzmaBase.updateStateShortRep(state);
                len = 1;
              }
            }
            else
            {
              int distance;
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
              len = repLenDecoder.decode(rangeDecoder, posState) + 2;
              state = LzmaBase.updateStateRep(state);
            }
          }
          else
          {
            rep3 = rep2;
            rep2 = rep1;
            rep1 = rep0;
            len = 2 + lenDecoder.decode(rangeDecoder, posState);
            state = LzmaBase.updateStateMatch(state);
            int posSlot = posSlotDecoder[LzmaBase.getLenToPosState(len)]
                        .decode(rangeDecoder);
            if (posSlot >= 4)
            {
              int numDirectBits = ((posSlot >> 1) - 1);
              rep0 = ((2 | (posSlot & 1)) << numDirectBits);
              if (posSlot < 14)
              {
                rep0 += BitTreeDecoder.reverseDecodeAt( posDecoders,
            				   rep0 - posSlot - 1, rangeDecoder, numDirectBits);
              }
              else
              {
                rep0 += (rangeDecoder.decodeDirectBits(numDirectBits - 4) << 4);
                rep0 += alignDecoder.reverseDecode(rangeDecoder);
                if (rep0 < 0)
                {
                  if (rep0 == -1)
                    break;
                  return false;
                }
              }
            }
            else
              rep0 = posSlot;
          }
          if (rep0 >= nowPos64 || rep0 >= windowSize)
          {
            return false;
          }
          window.copyBlock(rep0, len);
          nowPos64 += len;
          prevByte = (byte)window.getByte(0);
        }
      }
      window.flush();
      window.releaseStream();
      rangeDecoder.releaseStream();
      return true;
    }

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
    		dictionarySize += ((int)(properties[1 + i]) & 0xFF) << (i * 8);
    	
      if (!setLcLpPb(lc, lp, pb))
    		return false;
    	
		return setDictionarySize(dictionarySize);
	}
}

package BelroRel;

import lzma.sdk.rangecoder.Decoder;

class RangeDecoder extends Decoder {
}

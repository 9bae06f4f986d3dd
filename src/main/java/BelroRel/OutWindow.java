package BelroRel;

class OutWindow extends lzma.sdk.lz.OutWindow {
}

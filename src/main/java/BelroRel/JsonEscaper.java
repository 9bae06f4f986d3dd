package BelroRel;

class JsonEscaper {

  /**
   * Returns the input with JSON special characters escaped, or null for null input.
   * 
   * @param sequence to escape
   * @return an escaped sequence
   */
  public static String escape( String sequence ) {
    if( sequence == null ) {
      return sequence;
    }
    // The length is only an initial capacity; output can be longer, since each escaped character
    // takes two or six characters.
    StringBuffer sb = new StringBuffer( sequence.length() );
    escape( sequence, sb );
    return sb.toString();
  }

  /**
   * Appends the sequence with JSON special characters escaped; does nothing if either argument is null.
   * 
   * @param sequence to escape
   * @param sb a <code>String Buffer</code> to append escaped sequence to
   */
  public static void escape( String sequence, StringBuffer sb ) {
    if( null == sequence || null == sb ) {
      return;
    }
    for( int i = 0; i < sequence.length(); i++ ) {
      char ch = sequence.charAt( i );
      if( ch == '\"' )
        sb.append( "\\\"" );
      else if( ch == '\n' )
        sb.append( "\\n" );
      else if( ch == '\r' )
        sb.append( "\\r" );
      else if( ch == '\t' )
        sb.append( "\\t" );
      else if( ch == '\b' )
        sb.append( "\\b" );
      else if( ch == '\f' )
        sb.append( "\\f" );
      else if( ch == '/' )
        sb.append( "\\/" );
      else if( ch == '\\' )
        sb.append( "\\\\" );
      else if( ch < 0x20 )
        sb.append( String.format( "\\u%04x", (int) ch ) );
      else
        sb.append( ch );
    }
  }

}

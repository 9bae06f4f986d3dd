/*
 * Base component that parses JSON text into a path navigator and exposes the current node's
 * element, parent, path, subtree, text and children through X-prefixed attribute names. applyJson
 * loads and parses the text into children and positions it at /json. The getters and the matchPath
 * helpers then read relative to that current path. reset runs the base reset and then clears both
 * navigators, so parsed content does not survive it.
 */
package BelroRel;

import java.util.Vector;

public abstract class JsonComponent extends ComponentBase {

  //----------------------------------------------------------------------------------------------------
  // Members
  //----------------------------------------------------------------------------------------------------


  protected PathNavigator attributes;
  /**
   * Holds the parsed JSON document; every navigation getter below delegates to it.
   */
  protected PathNavigator children;
  private Accumulator pending = new Accumulator();


  //----------------------------------------------------------------------------------------------------
  // Ctor
  //----------------------------------------------------------------------------------------------------

  public JsonComponent(Object owner, Object resource) {
    super(owner, resource);

    // Create attributes and children
    attributes = new PathNavigator(owner, resource);
    children = new PathNavigator(owner, resource);

    initialize();
  }

  //----------------------------------------------------------------------------------------------------
  // Initialization
  //----------------------------------------------------------------------------------------------------

  private void initialize() {
    resetAttributes();
    resetChildren();

    // Clear the pending buffer
    pending.clear();
  }

  public Vector getChildren() {
    return this.children.getChildren();
  }
  
  public int getChildCount() {
    return this.children.getChildCount();
  }

  public String getElement() {
    return this.children.getElement();
  }

  public String getParent() {
    return this.children.getParent();
  }

  public String getPath() {
    return this.children.getPath();
  }

  public void setPath(String path) {
    this.children.setPath(path);
  }

  public String getSubtree() {
    return this.children.getSubtree();
  }

  public String getText() {
	    return this.children.getText();
  }

  //----------------------------------------------------------------------------------------------------
  // Exec methods
  //----------------------------------------------------------------------------------------------------

  @Override
  public void reset() {
    super.reset();
    initialize();
  }

  /**
   * XChildName and XChildXText index into the children list and return an empty string when the
   * index is outside 0..count-1. XPath is the only name here that also writes: a non-get request
   * moves the navigator to the given value. Names not listed go to the base class, and every other
   * unmatched case returns an empty string.
   */
  @Override
  protected String getAttribute(AttributeRequest name) throws ComponentException {
    // Child count
    if (name.is("XChildCount")) {
      if (name.isGet())
        return getChildCount() + "";
    } else if (name.is("XChildName")) {
        if (name.isGet()) {
          int off = name.getIndex();

            if (off >= 0 && off < getChildCount())
                return ((PathNode)getChildren().get(off)).getName();
        }
    } else if (name.is("XChildXText")) {
        if (name.isGet()) {
          int off = name.getIndex();

          if (off >= 0 && off < getChildCount())
            return ((PathNode)getChildren().get(off)).getXText();
        }
    } else if (name.is("XElement")) {
      if (name.isGet())
        return getElement();
    } else if (name.is("XParent")) {
      if (name.isGet())
        return getParent();
    } else if (name.is("XPath")) {
      if (name.isGet())
        return getPath();

      setPath(name.getValue());
    } else if (name.is("XSubTree")) {
      if (name.isGet())
        return getSubtree();
    } else if (name.is("XText")) {
      if (name.isGet())
        return getText();
    } else {
      return super.getAttribute(name);
    }

    return "";
  }

  //----------------------------------------------------------------------------------------------------
  // Internal methods
  //----------------------------------------------------------------------------------------------------

  @Override
  protected void applyJson(Accumulator jsonText) {
    resetChildren();

    // Empty text leaves the navigator cleared, with no document loaded.
    if (jsonText.length() == 0)
      return;

    this.children.load(jsonText.getValue());
    this.children.parse();
    // Starts navigation at /json, where later relative lookups resolve from.
    this.children.setPath("/json");
  }

  void resetAttributes() {
    attributes.clear();
    attributes.setFlag(true);
    attributes.setMode(3);
  }

  void resetChildren() {
    children.clear();
    children.setFlag(true);
    children.setMode(3);
  }

  boolean isNullText() {
    // True only when the current text compares equal to the literal null.
    return (compareText("null", this.getText()) == 0);
  }

  void setIndexedPath(String path, int index, String suffix) {
    // For example, path /json/items, index 2 and suffix /name give /json/items/[2]/name.
    setPath(path + "/[" + index + "]" + suffix);
  }

  boolean matchPath(String path, Accumulator dstText) {
    return this.matchPathOrNull(path, false, dstText);
  }

  /**
   * Saves the current path, then reads the text after hasPath succeeds, relying on hasPath to
   * leave the navigator at path. The saved path is restored on success, and also when orNull
   * rejects a null value. That case returns false and leaves dstText unchanged.
   */
  boolean matchPathOrNull(String path, boolean orNull, Accumulator dstText) {
    String savedPath = this.children.getPath();
    if (!hasPath(path))
      return false;
    if (orNull && isNullText()) {
      this.children.setPath(savedPath);
      return false;
    }

    dstText.set(this.children.getText());
    this.children.setPath(savedPath);

    return true;
  }

  boolean hasPath(String path) {
    return this.children.hasPath(path);
  }
}

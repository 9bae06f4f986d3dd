package BelroRel;

import com.fasterxml.jackson.databind.JsonNode;

// An element of a JSON document and the name it has there
public class PathNode {

  final String name;
  final JsonNode node;

  public PathNode(String name, JsonNode node) {
    this.name = name;
    this.node = node;
  }

  public String getName() {
    return name;
  }

  // A value's text ("null" for null); none for an object or array
  public String getXText() {
    return node.isContainerNode() ? "" : node.asText();
  }
}

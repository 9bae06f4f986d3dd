/*
 * Exercises three components through their public calls: JSON navigation driven by config strings,
 * the binding and checking of a delivery header's XML, and an ordered property list.
 */
package BelroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ComponentsTest {

  @Test
  public void jsonComponentNavigates() {
    JsonComponent json = new JsonComponent(null, null) {};
    json.setDocument("{\"store\":{\"book\":[{\"title\":\"A\",\"price\":8},{\"title\":\"B\",\"price\":null}]}}");
    // Paths start at /json, and an array element is picked by a 1-based [n] step, so [2] is the
    // second book.
    json.config("XPath=/json/store/book/[2]/title");
    assertEquals("B", json.config("XText"));
    assertEquals("title", json.config("XElement"));
    json.config("XPath=/json/store/book");
    assertEquals("2", json.config("XChildCount"));
    json.config("XPath=/json/store/book/[1]");
    // Child queries take a 0-based index, unlike the 1-based path steps.
    assertEquals("title", json.config("XChildName[0]"));
    assertEquals("A", json.config("XChildXText[0]"));
    assertEquals("price", json.config("XChildName[1]"));
    Accumulator title = new Accumulator();
    assertTrue(json.matchPath("title", title));
    assertEquals("A", title.getValue());
    // A successful matchPath reads the child's text but leaves XPath at the parent.
    assertEquals("/json/store/book/[1]", json.config("XPath"));
    assertEquals("{\"title\":\"A\",\"price\":8}", json.config("XSubTree"));
    json.config("XPath=/json/store/book/[2]/price");
    // A JSON null reads as the text "null", and isNullText tells it apart.
    assertEquals("null", json.config("XText"));
    assertTrue(json.isNullText());
    json.config("XPath=/json/store/book/[2]");
    assertFalse(json.matchPathOrNull("price", true, title));
    // matchPathOrNull gives false for the null price and also leaves the position unchanged.
    assertEquals("/json/store/book/[2]", json.config("XPath"));
    // A path to a missing member and an unknown setting both throw ComponentException.
    for (String request : new String[] { "XPath=/json/store/pen", "XColor" }) {
      try {
        json.config(request);
        fail(request);
      } catch (ComponentException expected) {
      }
    }
  }

  /**
   * Builds a header with receiver and sender identifications; a null sender domain leaves the
   * domain element out, and tracking adds the tracking ID element.
   */
  static String header(String senderDomain, boolean tracking) {
    String party = "<PartnerIdentification>%s<GlobalBusinessIdentifier>%s</GlobalBusinessIdentifier></PartnerIdentification>";
    return "<DeliveryHeader><isSecureTransportRequired><AffirmationIndicator>Yes</AffirmationIndicator></isSecureTransportRequired>"
        + "<messageDateTime><DateTimeStamp>20261211T100000.000Z</DateTimeStamp></messageDateTime>"
        + "<messageReceiverIdentification>" + String.format(party, "<domain><FreeFormText>DUNS</FreeFormText></domain>", "123456789")
        + "</messageReceiverIdentification><messageSenderIdentification>"
        + String.format(party, senderDomain == null ? "" : "<domain><FreeFormText>" + senderDomain + "</FreeFormText></domain>", "987654321")
        + "</messageSenderIdentification>"
        + (tracking ? "<messageTrackingID><InstanceIdentifier>T1</InstanceIdentifier></messageTrackingID>" : "") + "</DeliveryHeader>";
  }

  @Test
  public void deliveryHeaderBindsAndRefuses() {
    new DeliveryHeader(null).parse(header("DUNS", true));
    new DeliveryHeader(null).parse(header(null, true));
    // The sender's domain may be absent, and a DOCTYPE naming an external DTD file still parses.
    new DeliveryHeader(null).parse("<!DOCTYPE DeliveryHeader SYSTEM \"DeliveryHeader_MS_V02_00.dtd\">" + header("DUNS", true));
    try {
      // A sender domain other than the expected text is refused with code 3008, and a missing
      // tracking ID is named in the message.
      new DeliveryHeader(null).parse(header("GLN", true));
      fail();
    } catch (ComponentException ex) {
      assertEquals(3008, ex.getCode());
    }
    try {
      new DeliveryHeader(null).parse(header("DUNS", false));
      fail();
    } catch (ComponentException ex) {
      assertTrue(ex.getMessage().contains("messageTrackingID"));
    }
  }

  @Test
  public void propertyListKeepsOrderAndRole() {
    PropertyList list = new PropertyList(true);
    // Passing true gives a role ending in /initiator, and names and values keep the order they
    // were added in.
    assertTrue(list.getRole().endsWith("/initiator"));
    list.add("a", "1");
    list.add("b", "2");
    assertEquals("b=2", list.getName(1) + "=" + list.getValue(1));
    assertEquals("a", list.getFirstName());
  }
}

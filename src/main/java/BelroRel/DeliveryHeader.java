/*
 * Models the Delivery header section, holding transport, timestamp, receiver, sender and tracking
 * values in accumulators. The constructor loads defaults through the public setters.
 * bindHeaderFields later binds each value against paths in a DeliveryHeader document, using
 * bindParty to walk into each party's identification node and back out, so every bind starts from
 * the same position. Both party domains must end up as DUNS, or binding fails.
 */
package BelroRel;

public class DeliveryHeader extends XmlSection {

  //--------------------------------------------------------------------------------------------------
  // Members
  //--------------------------------------------------------------------------------------------------

  private Accumulator messageType = new Accumulator();
  private Accumulator secureTransport = new Accumulator();
  private Accumulator dateTime = new Accumulator();
  private Accumulator receiverId = new Accumulator();
  private Accumulator receiverQualifier = new Accumulator();
  private Accumulator receiverLocation = new Accumulator();
  private Accumulator senderId = new Accumulator();
  private Accumulator senderQualifier = new Accumulator();
  private Accumulator senderLocation = new Accumulator();
  private Accumulator trackingId = new Accumulator();
  private boolean enabled = true;


  //--------------------------------------------------------------------------------------------------
  // Ctor
  //--------------------------------------------------------------------------------------------------

  public DeliveryHeader(Object parent) {
    super(parent, "Delivery");
    initialize();
  }

  //--------------------------------------------------------------------------------------------------
  // Overrides
  //--------------------------------------------------------------------------------------------------

  protected void initialize() {
    // Defaults are applied in order through the setters. A ComponentException from any of them
    // skips the remaining defaults and is not reported, but endInit still runs in the finally
    // block.
    try {
      // Defaults
      setSecureTransport(true);
      setDateTime("");
      setReceiverId("DUNS");
      setReceiverQualifier("");
      setReceiverLocation("");
      setSenderId("DUNS");
      setSenderQualifier("");
      setSenderLocation("");
      setTrackingId("");
    } catch (ComponentException e) {
      // Ignored
    } finally {
      super.endInit();
    }
  }

  /**
   * Binding follows document order: transport flag, timestamp, receiver, sender, tracking id. Each
   * domain check runs right after its party is bound, so a bad receiver domain raises error 3008
   * before the sender is read.
   */
  @Override
  protected void bindHeaderFields() throws ComponentException {
    // Secure transport
    bindField(secureTransport, "/DeliveryHeader/isSecureTransportRequired/AffirmationIndicator", true);

    // Date time stamp
    bindFieldAndReturn(dateTime, "/DeliveryHeader/messageDateTime/DateTimeStamp", "../..", true);

    // Receiver ID
    bindParty("messageReceiverIdentification", receiverId, receiverQualifier, receiverLocation);

    // Ensure valid receiver ID
    if (!receiverId.isValue("DUNS"))
      throw new ComponentException(3008, "Unknown value for message receiver domain.");

    // Sender ID
    bindParty("messageSenderIdentification", senderId, senderQualifier, senderLocation);

    // Ensure valid sender ID
    if (!senderId.isValue("DUNS"))
      throw new ComponentException(3008, "Unknown value for message sender domain.");

    // Tracking ID
    bindField(trackingId, "/DeliveryHeader/messageTrackingID/InstanceIdentifier", true);
  }

  /**
   * Enters party/PartnerIdentification, reads the domain, the identifier and an optional location,
   * then climbs back out. A missing domain element sets the domain to DUNS, which passes the
   * checks in bindHeaderFields. moveTo's result is tested only where its second argument is false.
   */
  private void bindParty(String party, Accumulator domain, Accumulator qualifier, Accumulator location) throws ComponentException {
    moveTo(party + "/PartnerIdentification", true);

    // Domain
    if (moveTo("domain", false))
      bindFieldAndReturn(domain, "FreeFormText/", "../..", true);
    else
      domain.set("DUNS");

    // Id
    bindFieldAndReturn(qualifier, "GlobalBusinessIdentifier", "..", true);

    // Location
    if (moveTo("locationID/Value", false)) {
      // The location element is optional; when it is absent, the location keeps its earlier value,
      // which is empty by default.
      location.set(getCurrentText());
      moveTo("../..", true);
    }

    // Leaves party/PartnerIdentification, undoing the two levels entered at the start, so the
    // caller's position is unchanged.
    moveTo("../..", true);
  }

  //--------------------------------------------------------------------------------------------------
  // Public methods
  //--------------------------------------------------------------------------------------------------

  public void setMessageType(String msgtype) {
    // Unlike the other setters, this one declares no ComponentException, and messageType is not
    // among the fields bound in bindHeaderFields.
    setField(messageType, msgtype);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setDateTime(String dataTime) throws ComponentException {
    setField(dateTime, dataTime);
  }

  public void setReceiverQualifier(String qualifier) throws ComponentException {
    setField(receiverQualifier, qualifier);
  }

  public void setReceiverId(String id) throws ComponentException {
    setField(receiverId, id);
  }

  public void setReceiverLocation(String location) throws ComponentException {
    setField(receiverLocation, location);
  }

  public void setSenderQualifier(String qualifier) throws ComponentException {
    setField(senderQualifier, qualifier);
  }

  public void setSenderId(String id) throws ComponentException {
    setField(senderId, id);
  }

  public void setSenderLocation(String location) throws ComponentException {
    setField(senderLocation, location);
  }

  public void setTrackingId(String trackingID) throws ComponentException {
    setField(trackingId, trackingID);
  }

  public void setSecureTransport(boolean secure) throws ComponentException {
    setFlag(secureTransport, secure);
  }
}

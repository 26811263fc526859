package com.sun.xml.messaging.saaj.soap.dom4j;

import javax.xml.soap.Detail;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

public class FaultImpl extends ElementImpl implements SOAPFault{

    ElementImpl faultCodeElement;
    ElementImpl faultActorElement;
    ElementImpl faultStringElement;
    DetailImpl detail;

  public FaultImpl(){
    super(NameImpl.createFaultName());
  }

    void initializeFaultCode() {
        NameImpl faultCodeName = new SOAPName(
            "faultcode"
        );
        faultCodeElement = (ElementImpl)this.element(faultCodeName) ;
  }

  public void setFaultCode(String faultCode)
        throws SOAPException
  {

        // Finding an existing child first lets the setter replace a faultcode already in the tree
        // instead of adding a second one.
        if (faultCodeElement==null)
        initializeFaultCode();
        if (faultCodeElement!=null)
        faultCodeElement.detachNode();
        // The field ends up holding the newly added child, so the next set detaches this one.
        faultCodeElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultcode"
            )).addTextNode(faultCode);
  }

  /**
   * Rereads the child each call. A faultcode child must exist, since the field is null otherwise.
   */
  public String getFaultCode()
  {
        initializeFaultCode();
        return faultCodeElement.getValue();
  }

    void initializeFaultActor() {
        NameImpl faultActorName = new SOAPName(
            "faultactor"
        );
        faultActorElement = (ElementImpl)this.element(faultActorName);
    }

  public void setFaultActor(String faultActor)
        throws SOAPException
  {

        if (faultActorElement==null)
        initializeFaultActor();
        if (faultActorElement!=null)
        faultActorElement.detachNode();
        faultActorElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultactor"
            )).addTextNode(faultActor);;
  }

  public String getFaultActor()
  {
      initializeFaultActor();
      return faultActorElement.getValue();
  }

    void initializeFaultString() {
        NameImpl faultStringName = new SOAPName(
            "faultstring"
        );
        faultStringElement = (ElementImpl)this.element(faultStringName);
    }
  public void setFaultString(String faultString)
        throws SOAPException
  {

        if (faultStringElement==null)
        initializeFaultString();
        if (faultStringElement!=null)
        faultStringElement.detachNode();
        faultStringElement =
            (ElementImpl)this.addChildElement(new SOAPName(
                "faultstring"
            )).addTextNode(faultString);

  }

  public String getFaultString()
  {
        initializeFaultString();
        return faultStringElement.getValue();
  }

    void initializeDetail() {
        NameImpl detailName = NameImpl.createDetailName();
        DetailImpl dtl = (DetailImpl)this.element(detailName);
        detail = dtl;
    }

  /**
   * Returns null when the fault has no detail child.
   */
  public Detail getDetail()
  {
        initializeDetail();
        return detail;
  }

  /**
   * Only one detail is allowed. A detail already in the tree counts even if the field was unset,
   * and causes a SOAPException.
   */
  public Detail addDetail()
        throws SOAPException
  {
        if(detail==null) initializeDetail();
        if(detail==null){
            detail = (DetailImpl)this.addChildElement(NameImpl.createDetailName());
            return detail;
        }else throw new SOAPException("Error: Detail already exists");
  }
}

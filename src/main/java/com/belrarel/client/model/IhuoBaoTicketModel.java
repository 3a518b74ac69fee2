/*
 * Groups two lists of tickets, one for those in use and one for those still to use; both lists are
 * Serializable along with the ticket class. Both lists stay null until set and are kept by
 * reference.
 */
package com.belrarel.client.model;

import java.io.Serializable;
import java.util.List;

public class IhuoBaoTicketModel implements Serializable{

         private List<IHuoBaoTicket> useingList;
         private List<IHuoBaoTicket> toUseList;
		public List<IHuoBaoTicket> getUseingList() {
			return useingList;
		}
		public void setUseingList(List<IHuoBaoTicket> useingList) {
			this.useingList = useingList;
		}
		public List<IHuoBaoTicket> getToUseList() {
			return toUseList;
		}
		public void setToUseList(List<IHuoBaoTicket> toUseList) {
			this.toUseList = toUseList;
		}
		
		/**
		 * Non-static inner class: each ticket keeps a hidden reference to its enclosing
		 * IhuoBaoTicketModel and must be created as outer.new IHuoBaoTicket(). Serializing a
		 * ticket also writes out that enclosing model.
		 */
		public class IHuoBaoTicket implements Serializable{
			
			
			 private String  interestName;
			 /**
			  * Held as double here, while InterestList keeps its interestLimit as a String.
			  */
			 private double  interestLimit;
			 /**
			  * Start and end are raw long values; nothing checks that the end comes after the
			  * start.
			  */
			 private long  interestStartDate;
			 private long  interestEndDate;
			 private int status;
			public String getInterestName() {
				return interestName;
			}
			public void setInterestName(String interestName) {
				this.interestName = interestName;
			}
			public double getInterestLimit() {
				return interestLimit;
			}
			public void setInterestLimit(double interestLimit) {
				this.interestLimit = interestLimit;
			}
			public long getInterestStartDate() {
				return interestStartDate;
			}
			public void setInterestStartDate(long interestStartDate) {
				this.interestStartDate = interestStartDate;
			}
			public long getInterestEndDate() {
				return interestEndDate;
			}
			public void setInterestEndDate(long interestEndDate) {
				this.interestEndDate = interestEndDate;
			}
			public int getStatus() {
				return status;
			}
			public void setStatus(int status) {
				this.status = status;
			}

			
		}
}

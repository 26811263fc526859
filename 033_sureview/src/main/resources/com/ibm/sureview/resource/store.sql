-- Seed of the JDBC item and customer lookup (ItemLookupScreen, CustomerLookupScreen): the
-- commerce-server tables and columns their queries name. Products are the simulator's items
-- (items.xml), priced at precedence 0; shoppers of type R are registered, their address row
-- holds the customer number (sanick).
CREATE TABLE product (prrfnbr INT PRIMARY KEY, prnbr VARCHAR(64), prsdesc VARCHAR(254));
CREATE TABLE prodprcs (ppprnbr INT, ppprc DECIMAL(15,2), pppre INT);
CREATE TABLE shopper (shrfnbr INT PRIMARY KEY, shshtyp CHAR(1));
CREATE TABLE shaddr (sashnbr INT, sanick VARCHAR(31), salname VARCHAR(30), safname VARCHAR(30),
  saaddr1 VARCHAR(50), sacity VARCHAR(30), sastate VARCHAR(20), sazipc VARCHAR(20), saphone1 VARCHAR(30));

INSERT INTO product VALUES (1, '1', 'BREAD'), (2, '2', 'MILK 1L'), (3, '3', 'COFFEE 500G'),
  (4, '4', 'APPLES 1KG'), (5, '5', 'BUTTER');
INSERT INTO prodprcs VALUES (1, 1.99, 0), (2, 0.89, 0), (3, 4.49, 0), (4, 2.50, 0), (5, 1.25, 0);

INSERT INTO shopper VALUES (1, 'R'), (2, 'R'), (3, 'R');
INSERT INTO shaddr VALUES
  (1, '1001', 'SMITH', 'JOHN', '12 MAIN ST', 'RALEIGH', 'NC', '27601', '9195550101'),
  (2, '1002', 'SMITH', 'MARY', '40 OAK AVE', 'DURHAM', 'NC', '27701', '9195550102'),
  (3, '1003', 'JONES', 'ANN', '7 ELM RD', 'CARY', 'NC', '27511', '9195550103');

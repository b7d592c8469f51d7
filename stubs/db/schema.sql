-- Stand-in database: PostgreSQL in place of the back end's own database, with the tables,
-- functions and procedure that the wrappers' SQL calls, each in its plainest working form.

CREATE TABLE studVU (sifVU INTEGER, JMBAG VARCHAR(10), PRIMARY KEY (sifVU, JMBAG));
CREATE TABLE skolarinaVUGlava (sifVU INTEGER, akGodina SMALLINT, PRIMARY KEY (sifVU, akGodina));
CREATE TABLE smjer (sifVU INTEGER, sifSmjer SMALLINT, PRIMARY KEY (sifVU, sifSmjer));
CREATE TABLE temeljFinStudij (sifTemeljFin SMALLINT PRIMARY KEY);
CREATE TABLE centarVU (sifVU INTEGER, oznCentarVU VARCHAR(3), PRIMARY KEY (sifVU, oznCentarVU));
CREATE TABLE indUpis (sifIndUpis SMALLINT PRIMARY KEY);
CREATE TABLE elUstNast (oznElUstNast VARCHAR(3), brElUstNast SMALLINT,
  PRIMARY KEY (oznElUstNast, brElUstNast));

CREATE TABLE evidSkolarinaGlava (sifVU INTEGER, JMBAG VARCHAR(10), akGodina SMALLINT,
  nastGodina SMALLINT, paralelniStudij VARCHAR(1), sifUpGod INTEGER, promjenaSmjera SMALLINT,
  PRIMARY KEY (sifVU, JMBAG, akGodina, nastGodina, paralelniStudij, sifUpGod));

CREATE TABLE skolarinaVUTemp (sifVU INTEGER, sifSmjer SMALLINT, akGodina SMALLINT,
  nastGodina SMALLINT, sifTemeljFin SMALLINT, oznCentarVU VARCHAR(3), oznElUstNast VARCHAR(3),
  brElUstNast SMALLINT, sifIndUpis SMALLINT, iznosSkolarina DECIMAL(10,2), maxBrojRata SMALLINT,
  skolarinaPoECTS VARCHAR(1), PRIMARY KEY (sifVU, sifSmjer, akGodina, nastGodina, sifTemeljFin,
  oznCentarVU, oznElUstNast, brElUstNast, sifIndUpis));

-- Each enrolment's tuition, in its academic year's currency.
CREATE TABLE upisGodine (sifUpGod INTEGER PRIMARY KEY, akGodina SMALLINT,
  iznosSkolarina DECIMAL(10,2));

-- The items of a student's study year, looked up by its five key columns. vrsta: 'D' debt,
-- 'P' claim, 'R' change of tuition by decision; oznValuta: 'kn' or 'eur'.
CREATE TABLE stavkaGodStudij (sifVU INTEGER, JMBAG VARCHAR(10), akGodina SMALLINT,
  nastGodina SMALLINT, paralelniStudij VARCHAR(1), datum DATE, vrsta VARCHAR(1),
  iznos DECIMAL(10,2), oznValuta VARCHAR(3));

CREATE TABLE zakljucavanje (sifOrgJed INTEGER, akGodina SMALLINT, sifVrZakljucavanje SMALLINT,
  oznZakljucan VARCHAR(1), PRIMARY KEY (sifOrgJed, akGodina, sifVrZakljucavanje));

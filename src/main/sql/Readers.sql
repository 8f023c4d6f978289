-- ReaderDatabase (version 4): two sample readers; only State 1 can be chosen.
PRAGMA user_version = 4;
CREATE TABLE `Quraa` (`ID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Title` TEXT NOT NULL, `State` INTEGER NOT NULL, PRIMARY KEY(`ID`));
INSERT INTO `Quraa` (`ID`, `Name`, `Title`, `State`) VALUES (1, 'القارئ الأول', 'الشيخ', 1);
INSERT INTO `Quraa` (`ID`, `Name`, `Title`, `State`) VALUES (2, 'القارئ الثاني', 'الشيخ', 0);
